package fenvera.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fenvera.SquireFenveRa;
import gg.normetro.fenvera.SquireFenveRaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@TaskDesc(name = "Lower HP", priority = 15, blocking = true)
public class LowerHpTask extends Task {
    private final SquireFenveRa zone;
    private final SquireFenveRaConfig config;
    private final Client client;

    @Inject
    public LowerHpTask(SquireFenveRa zone, SquireFenveRaConfig config, Client client) {
        this.zone = zone;
        this.config = config;
        this.client = client;
    }

    private static int[] constants;
    private static String[] strings;
    static {
        initConstants();
        initStrings();
    }

    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];
        for (char c : encoded.toCharArray()) {
            decoded.append((char) (c ^ keyChars[keyIndex++ % keyChars.length]));
        }
        return String.valueOf(decoded);
    }

    private static void initStrings() {
        strings = new String[constants[6]];
        strings[constants[0]] = decodeXor("", "");
        strings[constants[1]] = decodeXor("", "");
        strings[constants[3]] = decrypt("", "");
        strings[constants[5]] = decrypt("", "outBG");
    }

    private static String decrypt(final String data, final String password) {
        try {
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(constants[3], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean run() {

        if (isZero((client.isInInstancedRegion() ? 1 : 0))) {
            return (constants[0] != 0);
        }

        if (lessOrEqual(Skills.getBoostedLevel(Skill.HITPOINTS), constants[1])) {
            return (constants[0] != 0);
        }

        int overloadValue = Static.getClient().getVarbitValue(constants[2]);
        if ((isNonZero(config.overload()) && !greaterOrEqual(overloadValue, constants[3])) || greaterThan(overloadValue, constants[4])) {
            return (constants[0] != 0);
        }
        Item item = Inventory.getFirst(strings[constants[0]]);
        if (isNotNull(item)) {
            item.interact(strings[constants[1]]);
            return (constants[1] != 0);
        }
        Item fallbackItem = Inventory.getFirst(strings[constants[3]]);
        if (isNotNull(fallbackItem)) {
            fallbackItem.interact(strings[constants[5]]);
            return (constants[1] != 0);
        }
        return (constants[0] != 0);
    }

    private static void fillConstants() {
        constants = new int[7];
        constants[0] = 0;
        constants[1] = " ".length();
        // varbit id read in run()
        constants[2] = 3955;
        constants[3] = "  ".length();
        constants[4] = 19;
        constants[5] = "   ".length();
        constants[6] = 4;
    }

    private static void initConstants() {
        fillConstants();
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isNotNull(Object h) {
        return h != null;
    }

    private static boolean lessOrEqual(int n, int p) {
        return n <= p;
    }

    private static boolean greaterOrEqual(int n, int p) {
        return n >= p;
    }

    private static boolean greaterThan(int n, int p) {
        return n > p;
    }
}
