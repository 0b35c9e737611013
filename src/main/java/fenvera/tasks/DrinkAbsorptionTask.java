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
import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@TaskDesc(name = "Drink Absorption", priority = 19, blocking = true)
public class DrinkAbsorptionTask extends Task {

    private static final int OVERLOAD_VARBIT = 3955;
    private static final int ABSORPTION_VARBIT = 3956;

    private static final String[] STRINGS;

    static {
        STRINGS = new String[3];
        STRINGS[0] = decryptDes("", "");
        STRINGS[1] = decryptDes("", "");
        STRINGS[2] = decryptFullKey("", "");
    }

    private final SquireFenveRa fenveRa;
    private final SquireFenveRaConfig config;
    private final Client client;

    private int upperBound = 500;
    private int lowerBound = 100;

    private boolean needsDrink = false;

    @Inject
    public DrinkAbsorptionTask(SquireFenveRa zone, SquireFenveRaConfig config, Client client) {
        fenveRa = zone;
        this.config = config;
        this.client = client;
    }

    @Override
    public boolean run() {
        if (isZero(config.absorption()))
            return false;
        if (isZero((client.isInInstancedRegion()) ? 1 : 0))
            return false;
        int varbit = Static.getClient().getVarbitValue(OVERLOAD_VARBIT);
        // wait for an overload to be active first when overloads are enabled
        if (isNonZero(config.overload()) && isZero(varbit))
            return false;
        varbit = Static.getClient().getVarbitValue(ABSORPTION_VARBIT);
        // start drinking once absorption points fall below 100
        if (isGreater(lowerBound, varbit))
            needsDrink = true;
        // stop drinking once absorption points exceed 500
        if (isLess(upperBound, varbit))
            needsDrink = false;
        if (isZero((needsDrink) ? 1 : 0))
            return false;
        Item item = Inventory.getFirst(potion -> {
            return potion.getName().startsWith(STRINGS[2]);
        });
        if (isNull(item)) {
            System.out.println(STRINGS[0]);
            return false;
        }
        item.interact(STRINGS[1]);
        return true;
    }

    // DES with the first 8 bytes of the key's digest
    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // decrypts with the whole digest of the key as cipher key
    private static String decryptFullKey(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isGreater(int a, int b) {
        return a > b;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isLess(int a, int b) {
        return a < b;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

}
