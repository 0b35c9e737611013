/*
 * Decides on each run whether to start a dream: outside an instanced region, with the dream varbit
 * set and both dose counts at or above the configured targets, it checks the balance varbit, then
 * clicks through a visible dialog, and otherwise interacts with the nearest matching object. Every
 * text it logs, prints or matches comes from the static strings table, which the static
 * initializer fills once through three decoders before run can read it. run returns true when it
 * acted or stopped the script and false when a precondition fails or nothing was found.
 */
package fenvera.tasks;

import gg.normetro.client.Squire;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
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
import net.runelite.api.TileObject;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Widgets;
import net.unethicalite.client.Static;

@TaskDesc(name = "Enter Dream", priority = 1, blocking = true)
public class EnterDreamTask extends Task {
    private final SquireFenveRaConfig config;
    private final SquireFenveRa fenveRa;
    private final Client client;

    @Inject
    public EnterDreamTask(SquireFenveRa fenveRa, SquireFenveRaConfig config, Client client) {
        this.fenveRa = fenveRa;
        this.config = config;
        this.client = client;
    }

    /**
     * The balance check comes after both supply checks, so a low balance stops the script only
     * once the absorption and overload targets are already met.
     */
    @Override
    public boolean run() {
        // Being in an instanced region ends the check at once, so nothing below runs inside an
        // instance.
        if (isNonZero(this.client.isInInstancedRegion()?1:0)) return false;
        // Return if the dream varbit is not set
        if (isZero(Static.getClient().getVarbitValue(FenveRaIds.DREAM_VARBIT)))
            return false;

        // Return if we not have enough absorption yet
        if (isLessThan(this.fenveRa.getAbsorptionDoses(), this.config.absorption())) return false;

        // Return if we not have enough overloads yet
        if (isLessThan(this.fenveRa.getOverloadDoses(), this.config.overload())) return false;

        // Stop the script if the balance varbit is below 26
        if (isLessThan(Static.getClient().getVarbitValue(FenveRaIds.BALANCE_VARBIT), 26)) {
            // A balance of 25 or less reaches this branch; the error is logged, the script is
            // stopped and true reports that this run acted.
            Log.error(strings[0]);
            Squire.stop();
            return true;
        }

        // Return while still walking
        if (isZero(Movement.shouldWalk()?1:0)) return false;

        // Continue the dialog widget if it is visible
        Widget widget = Widgets.get(FenveRaIds.DIALOG_WIDGET_GROUP, FenveRaIds.DIALOG_WIDGET_CHILD);
        // The null check comes first and && short-circuits, so isVisible is never called on a
        // missing widget.
        if (isNotNull(widget) && isNonZero(widget.isVisible()?1:0)) {
            // Clicks the dialog widget with its own id, so a visible dialog is handled before any
            // object is looked for.
            widget.interact(0, 30, -1, widget.getId());
            System.out.println(strings[1]);
            return true;
        }

        // Find the nearest matching object and return if it does not exist
        TileObject dreamObject = TileObjects.getNearest(e ->
                isNonZero(e.getName().contains(strings[3])?1:0)
                && isNonZero(e.hasAction(strings[4])?1:0)
        );
        // Without a nearby object matching both the name part and the action, there is nothing to
        // click on this run.
        if (isNull(dreamObject)) return false;

        // Interact with the object and return
        dreamObject.interact(strings[2]);
        return true;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static boolean isLessThan(int i, int i1) {
        return i < i1;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }


    // Strings cache
    private static String[] strings;

    static {
        // The strings field has no initializer in its declaration, so this assignment is not
        // overwritten and the table is filled before any run call.
        initStrings();
    }

    // Initialize strings
    private static void initStrings() {
        // Five entries from three decoders; a decrypt routine that fails leaves null in its slot.
        strings = new String[5];
        strings[0] = decryptCipher("", "");
        strings[1] = decodeXor("", "");
        strings[2] = decryptCipher("", "");
        strings[3] = decryptDesKeyed("", "");
        strings[4] = decodeXor("", "");
    }

    // Cipher decryption with a digest-derived key
    private static String decryptCipher(String encryptedString, String password) {
        final String transformation = "";
        final String secretKeyFactoryName = "";

        try {
            // The whole digest of the password becomes the key, so the key length equals the
            // digest length.
            byte[] dk = MessageDigest.getInstance(secretKeyFactoryName)
                    .digest(password.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec keySpec = new SecretKeySpec(dk, secretKeyFactoryName);
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            // The input is Base64 text, and the decrypted bytes are read back as UTF-8.
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedString.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure, whether an unknown algorithm, a bad key or bad padding, is printed and
            // turns into a null return rather than an exception.
            e.printStackTrace();
        }
        return null;
    }

    // DES Decryption with Key Truncation (Truncated to 8 bytes)
    private static String decryptDesKeyed(String encryptedString, String password) {
        final String transformation = "DES";
        final String secretKeyFactoryName = "DES";

        try {
            byte[] dk = MessageDigest.getInstance("")
                    .digest(password.getBytes(StandardCharsets.UTF_8));
            // DES takes an 8-byte key, so only the first eight digest bytes are kept: a 20-byte
            // digest gives bytes 0 to 7, and a shorter one would be padded with zero bytes.
            byte[] keyBytes = Arrays.copyOf(dk, 8);
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, secretKeyFactoryName);
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedString.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // XOR Decryption
    private static String decodeXor(String encrypted, String key) {
        // The Base64 step comes first; the XOR then runs over the decoded UTF-8 characters, not
        // raw bytes.
        encrypted = new String(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decrypted = new StringBuilder();
        char[] keyChars = key.toCharArray();

        int keyLen = 0;
        // keyLen rises together with k, so the key repeats cyclically: with a 3-character key,
        // character 4 is XORed with key character 1.
        for (int k = 0, klen = keyChars.length, enclen = encrypted.toCharArray().length; k < enclen; k++, keyLen++) {
            decrypted.append((char) (encrypted.charAt(k) ^ keyChars[keyLen % klen]));
        }

        return String.valueOf(decrypted);
    }
}
