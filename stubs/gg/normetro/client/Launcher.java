// Stand-in of the client's start: loads the plug-in as the client does, sets one plain world state
// (in a dream, with items, an NPC and a power-up object), runs a few game ticks, renders the overlay
// once to overlay.png and stops the plug-in.
package gg.normetro.client;

import gg.normetro.fenvera.SquireFenveRa;
import gg.normetro.fenvera.overlay.NMZInfoBox;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;
import javax.imageio.ImageIO;
import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.client.Static;

public class Launcher
{
	public static void main(String[] args) throws Exception
	{
		Client client = Static.getClient();
		client.instanced = true;
		client.levels.put(Skill.HITPOINTS, 70);
		client.levels.put(Skill.PRAYER, 43);
		client.inventory.add(new Item(1215, "Dragon dagger"));
		client.inventory.add(new Item(2434, "Prayer potion(4)"));
		client.worn.add(4151);
		client.npcs.add(new NPC("Ogre", false, 3));
		// the power-up's name is hidden in the plug-in and its table leaves it null: the object takes that name
		TileObject powerUp = new TileObject(null, 4);
		client.objects.add(powerUp);
		client.specEnergy = 100;
		client.shouldWalk = true;

		SquireFenveRa plugin = Squire.start(SquireFenveRa.class);
		ConfigManager configManager = plugin.getInjector().getInstance(ConfigManager.class);
		configManager.setConfiguration("squirefenvera", "powerSurge", true);
		configManager.setConfiguration("squirefenvera", "usePrayer", true);
		configManager.setConfiguration("squirefenvera", "protectFromMelee", true);
		configManager.setConfiguration("squirefenvera", "specGear",
			new ConfigStorageBox<>(Map.of("Dragon dagger", new EquipmentSetup(1215)), "Dragon dagger"));

		EventBus eventBus = plugin.getInjector().getInstance(EventBus.class);
		for (int tick = 1; tick <= 12; tick++)
		{
			System.out.println("tick " + tick);
			eventBus.post(new GameTick());
			System.out.println("  current task: " + plugin.getManager().getCurrentTask());
			if (tick == 1)
			{
				client.objects.remove(powerUp);
				System.out.println("power-up picked: a game message starts the special attack phase");
				eventBus.post(new ChatMessage(ChatMessageType.GAMEMESSAGE, "game message"));
			}
		}

		BufferedImage image = new BufferedImage(240, 80, BufferedImage.TYPE_INT_ARGB);
		Graphics2D graphics = image.createGraphics();
		plugin.getInjector().getInstance(NMZInfoBox.class).render(graphics);
		graphics.dispose();
		ImageIO.write(image, "png", new File("overlay.png"));
		System.out.println("overlay written to overlay.png");
		Squire.stop();
	}
}
