package gg.normetro.fenvera.overlay;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.fenvera.SquireFenveRa;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

@Singleton
public class NMZInfoBox extends OverlayPanel
{

	private static boolean isTrue(int flag) {
		return flag != 0;
	}

	private final SquireFenveRa plugin;
	private final TaskManager manager;

	@Inject
	public NMZInfoBox(SquireFenveRa plugin)
	{
		this.plugin = plugin;
		this.manager = plugin.getManager();
		setPosition(OverlayPosition.BOTTOM_LEFT);
	}

	@Override
	public Dimension render(Graphics2D graphics)
	{
		if (isTrue(plugin.isPaintDisabled() ? 1 : 0)) {
			return null;
		}
		final int inset = intConstants[0];
		panelComponent.setBorder(new Rectangle(inset, inset, inset, inset));

		final String header = stringConstants[intConstants[1]];
		panelComponent.getChildren().add(TitleComponent.builder()
				.color(ColorScheme.BRAND_ORANGE)
				.text(header)
				.build());

		final int width = intConstants[2] + intConstants[3];
		final int height = intConstants[1];
		panelComponent.setPreferredSize(new Dimension(width, height));

		Duration duration = Duration.between(plugin.getStarted(), Instant.now());
		panelComponent.getChildren().add(LineComponent.builder()
				.left(stringConstants[intConstants[4]])
				.right(Time.format(duration))
				.build());

		panelComponent.getChildren().add(LineComponent.builder()
				.left(stringConstants[intConstants[5]])
				.right(manager.getCurrentTask())
				.build());

		return super.render(graphics);
	}
	private static String[] stringConstants;
	private static int[] intConstants;

	private static void initStringConstants() {
		stringConstants = new String[intConstants[6]];
		stringConstants[intConstants[1]] = decodeXor("", "");
		stringConstants[intConstants[4]] = decryptDes("", "");
		stringConstants[intConstants[5]] = decodeXor("", "");
	}

	private static String decryptDes(String encrypted, String key) {
		try {
			MessageDigest md = MessageDigest.getInstance("");
			byte[] keyBytes = md.digest(key.getBytes(StandardCharsets.UTF_8));
			SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "");

			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, secretKey);

			byte[] encryptedBytes = encrypted.getBytes(StandardCharsets.UTF_8);
			byte[] decodedBytes = Base64.getDecoder().decode(encryptedBytes);
			byte[] decrypted = cipher.doFinal(decodedBytes);
			return new String(decrypted, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	// Base64-decodes the input, then XORs it with the repeating key
	private static String decodeXor(String encoded, String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder output = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyPos = intConstants[1];
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		int i = intConstants[1];
		while (isLessThan(i, length)) {
			char c = chars[i];
			output.append((char) (c ^ keyChars[keyPos % keyChars.length]));
			keyPos++;
			i++;
		}
		return String.valueOf(output);
	}

	private static boolean isLessThan(int i, int length) {
		return i < length;
	}

	private static void initIntConstants() {
		intConstants = new int[7];
		intConstants[0] = 10;
		intConstants[1] = "".length();
		intConstants[2] = 193;
		intConstants[3] = 20;
		intConstants[4] = " ".length();
		intConstants[5] = "  ".length();
		intConstants[6] = "   ".length();
	}

	static {
		initIntConstants();
		initStringConstants();
	}
}
