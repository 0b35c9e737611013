package fenvera.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fenvera.SquireFenveRa;
import gg.normetro.fenvera.SquireFenveRaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;

@TaskDesc(name = "Attack NPC", priority = 3, blocking = true)
public class AttackNpcTask extends Task {

	private static boolean isZero(int val) {
		return val == 0;
	}

	private final SquireFenveRa zone;
	private final SquireFenveRaConfig config;
	private final Client client;

	@Inject
	public AttackNpcTask(SquireFenveRa zone, SquireFenveRaConfig config, Client client) {
		this.zone = zone;
		this.config = config;
		this.client = client;
	}

	private int tickCount = intConstants[0];

	private static boolean isNonZero(int flag) {
		return flag != 0;
	}

	public boolean run() {
		if (isZero(client.isInInstancedRegion() ? 1 : 0)) {
			return intConstants[0] != 0;
		}

		if (isNonZero((Players.getLocal().getInteracting() instanceof NPC) ? 1 : 0)) {
			tickCount = intConstants[0];
			return intConstants[0] != 0;
		}

		// only look for a new target after several runs without one
		tickCount += intConstants[1];
		if (isLessThan(tickCount, intConstants[2])) {
			return intConstants[0] != 0;
		}

		NPC npc = Combat.getAttackableNPC(n -> isZero(n.isDead() ? 1 : 0));

		if (isNull(npc)) {
			System.out.println(stringConstants[intConstants[0]]);
			return intConstants[0] != 0;
		}

		npc.interact(stringConstants[intConstants[1]]);
		return intConstants[1] != 0;
	}
	private static String[] stringConstants;
	private static int[] intConstants;

	private static void initStringConstants() {
		stringConstants = new String[intConstants[3]];
		stringConstants[intConstants[0]] = decryptDes("", "");
		stringConstants[intConstants[1]] = decodeXor("", "");
	}

	private static String decodeXor(String encoded, String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder output = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyPos = intConstants[0];
		for (char c : encoded.toCharArray()) {
			output.append((char) (c ^ keyChars[keyPos % keyChars.length]));
			keyPos++;
		}
		return String.valueOf(output);
	}

	private static boolean isLessThan(int a, int b) {
		return a < b;
	}

	private static void initIntConstants() {
		intConstants = new int[5];
		intConstants[0] = 0;
		intConstants[1] = " ".length();
		intConstants[2] = 10;
		intConstants[3] = "  ".length();
		intConstants[4] = 8;
	}

	private static String decryptDes(String encrypted, String key) {
		try {
			MessageDigest md = MessageDigest.getInstance("");
			byte[] keyBytes = md.digest(key.getBytes(StandardCharsets.UTF_8));
			byte[] desKey = Arrays.copyOf(keyBytes, intConstants[4]);
			SecretKeySpec secretKey = new SecretKeySpec(desKey, "DES");

			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, secretKey);

			byte[] encryptedBytes = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
			byte[] decrypted = cipher.doFinal(encryptedBytes);
			return new String(decrypted, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static boolean isNull(Object obj) {
		return obj == null;
	}

	static {
		initIntConstants();
		initStringConstants();
	}
}
