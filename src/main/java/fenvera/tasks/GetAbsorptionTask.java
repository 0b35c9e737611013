/*
 * Tops absorption doses up to the configured target: when short and a matching amount prompt is
 * open it types the missing amount, otherwise it interacts with the nearest object named in the
 * strings table. Nothing happens inside an instanced region or once the target is met. The static
 * initializer fills that table through decodeXor before run is called.
 */
package fenvera.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fenvera.SquireFenveRa;
import gg.normetro.fenvera.SquireFenveRaConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Get Absorption", priority = 6, blocking = true)
public class GetAbsorptionTask extends Task {
    private final SquireFenveRa fenveRa;
    private final SquireFenveRaConfig config;
    private final Client client;

    @Inject
    public GetAbsorptionTask(SquireFenveRa fenveRa, SquireFenveRaConfig config, Client client) {
        this.fenveRa = fenveRa;
        this.config = config;
        this.client = client;
    }

    @Override
    public boolean run() {
        if (isNonZero(this.client.isInInstancedRegion()?1:0)) return false;
        int absorptionAmount = this.fenveRa.getAbsorptionDoses();
        // A count equal to the target already counts as enough, so the task stops at exactly the
        // configured dose count.
        if (isGreaterOrEqual(absorptionAmount, this.config.absorption())) return false;

        if (isNonZero(Dialog.isEnterInputOpen()?1:0)
                && isNonZero(Dialog.getText().contains(strings[0])?1:0)) {
            // Enters only the shortfall: with a target of 20 and 8 doses held, 12 is typed.
            Dialog.enterAmount(this.config.absorption() - absorptionAmount);
            return true;
        }

        // The lookup is by name alone; with no such object nearby the task reports that it did
        // nothing.
        TileObject cauldron = TileObjects.getNearest(strings[1]);
        if (isNull(cauldron))
            return false;
        cauldron.interact(strings[2]);
        return true;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private static boolean isGreaterOrEqual(int i, int i1) {
        return i >= i1;
    }

    // Strings cache
    private static String[] strings;

    static {
        initStrings();
    }

    // Initialize strings
    private static void initStrings() {
        // Three entries, each from decodeXor, which returns a string rather than null.
        strings = new String[3];
        strings[0] = decodeXor("", "");
        strings[1] = decodeXor("", "");
        strings[2] = decodeXor("", "");
    }

    // XOR Decryption
    private static String decodeXor(String encrypted, String key) {
        encrypted = new String(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decrypted = new StringBuilder();
        char[] keyChars = key.toCharArray();

        int keyLen = 0;
        // The key index wraps with modulo, so a key shorter than the text repeats from its first
        // character.
        for (int k = 0, klen = keyChars.length, enclen = encrypted.toCharArray().length; k < enclen; k++, keyLen++) {
            decrypted.append((char) (encrypted.charAt(k) ^ keyChars[keyLen % klen]));
        }

        return String.valueOf(decrypted);
    }
}
