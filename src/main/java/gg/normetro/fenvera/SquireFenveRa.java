package gg.normetro.fenvera;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.api.InventorySetup;
import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.fenvera.overlay.NMZInfoBox;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import fenvera.tasks.AttackNpcTask;
import fenvera.tasks.BuyHerbBoxesTask;
import fenvera.tasks.DrinkAbsorptionTask;
import fenvera.tasks.DrinkOverloadTask;
import fenvera.tasks.EnterDreamTask;
import fenvera.tasks.FlickRapidHealTask;
import fenvera.tasks.GetAbsorptionTask;
import fenvera.tasks.GetOverloadTask;
import fenvera.tasks.LowerHpTask;
import fenvera.tasks.PickPowerUpTask;
import fenvera.tasks.PrayerFlickTask;
import fenvera.tasks.RestockPotionsTask;
import fenvera.tasks.SpecGearLoader;
import fenvera.tasks.SpecialAttack;
import fenvera.tasks.StartDreamTask;
import fenvera.tasks.SwappingGearTask;
import fenvera.tasks.SwitchCombatStyle;
import fenvera.tasks.WaitForPinTask;
import fenvera.tasks.DrinkPotionTask;
import fenvera.tasks.ResetPrayerTask;
import fenvera.tasks.SetupTask;
import fenvera.tasks.CheckSpecTask;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Item;
import net.runelite.api.Prayer;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.ConfigChanged;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.items.Inventory;

@PluginDescriptor(
		name = "Squire Nightmare Zone",
		enabledByDefault = false)
public class SquireFenveRa extends SquirePlugin
{
	static {
		
		initInts();
		initStrings();
	}
	
	private static boolean isLess (final int value, final int limit) {
		return value < limit;
	}
	
	private static boolean isZero (final int n) {
		return n == 0;
	}
	
	private static void initInts () {
		ints = new int[18];
		ints[0] = 0;
		ints[1] = 17;
		ints[2] = " ".length();
		ints[3] = "  ".length();
		ints[4] = "   ".length();
		ints[5] = 4;
		ints[6] = 5;
		ints[7] = 6;
		ints[8] = 7;
		ints[9] = 8;
		ints[10] = 9;
		ints[11] = 10;
		ints[12] = 11;
		ints[13] = 12;
		ints[14] = 13;
		ints[15] = 14;
		ints[16] = 15;
		ints[17] = 16;
	}
	
	private static boolean isNonZero (final int n) {
		return n != 0;
	}
	
	// Base64-decodes the input, then XORs it with the key repeated over its length.
	private static String decodeXor(String encoded, final String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
						StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
		final char[] keyChars = key.toCharArray();
		int n = SquireFenveRa.ints[0];
		final char[] chars;
		final int length = (chars = encoded.toCharArray()).length;
		int j = SquireFenveRa.ints[0];
		while (isLess(j, length)) {
			final char c = chars[j];
			sb.append((char)(c ^ keyChars[n % keyChars.length]));
			++n;
			++j;
			if (((0x82 ^ 0xC6) & ~(0x20 ^ 0x64)) >= "  ".length()) {
				return null;
			}
		}
		return String.valueOf(sb);
	}
	
	private static boolean notSame(final Object first, final Object second) {
		return first != second;
	}

	private static String[] strings;
    private final HashSet<Prayer> prayers = new HashSet<Prayer>();
	private static int[] ints;
    
	@Inject
    private SquireFenveRaConfig config;
	@Inject
	private NMZInfoBox infoBox;
	@Inject
	private EventBus eventBus;
	@Inject
	private SpecGearLoader specGearLoader;
	@Inject
	private OverlayManager overlayManager;
	
	private boolean active;
	private int[] gearIds;
	
	private InventorySetup inventorySetup;

	@Subscribe
	public void onChatMessage(final ChatMessage chatMessage) {
		final ChatMessageType type = chatMessage.getType();
		final String message = chatMessage.getMessage();
		if (notSame(type, ChatMessageType.GAMEMESSAGE) && notSame(type, ChatMessageType.SPAM) && notSame(type, ChatMessageType.WELCOME)) {
			return;
		}
		if (isNonZero(message.contains(SquireFenveRa.strings[SquireFenveRa.ints[5]]) ? 1 : 0)) {
			this.active = (SquireFenveRa.ints[2] != 0);
			this.gearIds = this.getEquipmentIds();
		}
		if (isZero(message.contains(SquireFenveRa.strings[SquireFenveRa.ints[6]]) ? 1 : 0) && !isNonZero(message.contains(SquireFenveRa.strings[SquireFenveRa.ints[7]]) ? 1 : 0)) {
			return;
		}
		this.active = (SquireFenveRa.ints[0] != 0);
	}
	
	public void setActive(final boolean active) {
		this.active = active;
	}
	
	public int getAbsorptionDoses() {
		int n = SquireFenveRa.ints[0];

		for (final Item next : Inventory.getAll(item -> item.getName().contains(SquireFenveRa.strings[SquireFenveRa.ints[8]]))) {
			final int amount = Integer.parseInt(next.getName().replaceAll(SquireFenveRa.strings[SquireFenveRa.ints[3]], SquireFenveRa.strings[SquireFenveRa.ints[4]]));

			n += amount;
		}
		return n;
	}
	
	// Compacts the positive item ids of the equipment setup to the front and trims the rest.
	public int[] getEquipmentIds() {
		final int[] ids = EquipmentSetup.get().getIds();
		int index = SquireFenveRa.ints[0];
		int i = SquireFenveRa.ints[0];

		while (isLess(i, ids.length)) {
			if (isPositive(ids[i])) {
				ids[index++] = ids[i];
			}
			++i;
		}
		return Arrays.copyOf(ids, index);
	}
	
	private static boolean isPositive(int n) {
		return n > 0;
	}

	public boolean isActive() {
		return this.active;
	}

	public HashSet<Prayer> getPrayers() {
		return this.prayers;
	}
	
	public int getOverloadDoses() {
		int n = SquireFenveRa.ints[0];

		for (final Item next : Inventory.getAll(item -> item.getName().contains(SquireFenveRa.strings[SquireFenveRa.ints[9]]))) {
			final String name = next.getName();
			final int amount = Integer.parseInt(name.replaceAll(SquireFenveRa.strings[SquireFenveRa.ints[0]], SquireFenveRa.strings[SquireFenveRa.ints[2]]));

			n += amount;
		}
		return n;
	}
	
	@Override
	protected Class<?>[] tasks() {
		return new Class[] { DrinkPotionTask.class, ResetPrayerTask.class, SpecialAttack.class, SetupTask.class, DrinkAbsorptionTask.class, DrinkOverloadTask.class, CheckSpecTask.class, AttackNpcTask.class, FlickRapidHealTask.class, RestockPotionsTask.class, BuyHerbBoxesTask.class, GetOverloadTask.class, GetAbsorptionTask.class, StartDreamTask.class, EnterDreamTask.class, WaitForPinTask.class, SwitchCombatStyle.class, LowerHpTask.class, PickPowerUpTask.class, PrayerFlickTask.class, SwappingGearTask.class };
	}

	public SquireFenveRa() {
		this.active = (SquireFenveRa.ints[0] != 0);
		this.gearIds = new int[SquireFenveRa.ints[0]];
	}

	public int[] getGearIds() {
		return this.gearIds;
	}

	@Subscribe
	public void onConfigChanged(ConfigChanged configChanged) {
		this.prayers.clear();
	}
	
	public InventorySetup getInventorySetup() {
		return this.inventorySetup;
	}
	
	public void setInventorySetup(final InventorySetup inventorySetup) {
		this.inventorySetup = inventorySetup;
	}

	public SquireFenveRaConfig getConfig() {
		return this.config;
	}
	
	@Override
	protected void onStart() {
		this.active = (SquireFenveRa.ints[0] != 0);
		this.overlayManager.add(this.infoBox);
		this.setInventorySetup(new InventorySetup());
		this.eventBus.register(this.specGearLoader);
		this.gearIds = this.getEquipmentIds();
		System.out.println(Arrays.toString(this.gearIds));
	}
	
	@Override
	protected void onStop() {
		this.overlayManager.remove(this.infoBox);
		this.eventBus.unregister(this.specGearLoader);
	}
	
	@Provides
	SquireFenveRaConfig provideConfig(final ConfigManager configManager) {
		return configManager.getConfig(SquireFenveRaConfig.class);
	}
	
	// Strings are kept encoded and decoded once when the class loads.
	private static void initStrings() {
		SquireFenveRa.strings = new String[SquireFenveRa.ints[10]];
		SquireFenveRa.strings[SquireFenveRa.ints[0]] = decryptAes("", "");
		SquireFenveRa.strings[SquireFenveRa.ints[2]] = decryptDes("", "");
		SquireFenveRa.strings[SquireFenveRa.ints[3]] = decryptDes("", "");
		SquireFenveRa.strings[SquireFenveRa.ints[4]] = decryptDes("", "");
		SquireFenveRa.strings[SquireFenveRa.ints[5]] = decodeXor("", "");
		SquireFenveRa.strings[SquireFenveRa.ints[6]] = decryptAes("", "");
		SquireFenveRa.strings[SquireFenveRa.ints[7]] = decryptDes("", "");
		SquireFenveRa.strings[SquireFenveRa.ints[8]] = decodeXor("", "");
		SquireFenveRa.strings[SquireFenveRa.ints[9]] = decodeXor("", "");
	}

	private static String decryptAes(String encoded, final String key) {
		try {
			final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			final Cipher cipher = Cipher.getInstance("");
			cipher.init(SquireFenveRa.ints[3], secretKeySpec);
			encoded = new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
			return encoded;
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static String decryptDes(String encoded, final String key) {
		try {
			final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), SquireFenveRa.ints[9]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
			cipher.init(SquireFenveRa.ints[3], secretKeySpec);
			encoded = new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
			return encoded;
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
