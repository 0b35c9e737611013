/*
 * Tops overload doses up to the configured target: when short and an amount prompt whose text
 * matches is open it types the missing amount, otherwise it interacts with the nearest object
 * named in the strings table. Nothing happens inside an instanced region or once the target is
 * met. The static initializer fills the table once through decryptDes and decodeXor, so run always
 * reads the decoded values.
 */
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
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Get Overload", priority = 6, blocking = true)
public class GetOverloadTask extends Task {
    private final SquireFenveRa fenveRa;
    private final SquireFenveRaConfig config;
    private final Client client;

    @Inject
    public GetOverloadTask(SquireFenveRa fenveRa, SquireFenveRaConfig config, Client client) {
        this.fenveRa = fenveRa;
        this.config = config;
        this.client = client;
    }

    @Override
    public boolean run() {
        if (isNonZero(this.client.isInInstancedRegion()?1:0)) return false;
        int overloadAmount = fenveRa.getOverloadDoses();
        // Equal to the target counts as enough, so no prompt is answered and no object clicked
        // once the count reaches it.
        if (isGreaterOrEqual(overloadAmount, this.config.overload())) return false;

        if (isNonZero(Dialog.isEnterInputOpen()?1:0)
                && isNonZero(Dialog.getText().contains(strings[0])?1:0)) {
            // Enters only the shortfall: with a target of 15 and 4 doses held, 11 is typed.
            Dialog.enterAmount(this.config.overload() - overloadAmount);
            return true;
        }

        // A missing object is not an error; the task just reports that it did nothing on this run.
        TileObject tank = TileObjects.getNearest(strings[1]);
        if (isNull(tank))
            return false;
        tank.interact(strings[2]);
        return true;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isGreaterOrEqual(int i, int i1) {
        return i >= i1;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    // Strings cache
    private static String[] strings;

    static {
        initStrings();
    }

    // Initialize strings
    private static void initStrings() {
        strings = new String[3];
        // The two decryptDes slots can end up null if decryption fails, while decodeXor always
        // yields a string.
        strings[0] = decryptDes("", "");
        strings[1] = decodeXor("", "");
        strings[2] = decryptDes("", "");
    }

    // DES Decryption with Key Truncation (Truncated to 8 bytes)
    private static String decryptDes(String encryptedString, String password) {
        final String transformation = "DES";
        final String secretKeyFactoryName = "DES";

        try {
            byte[] dk = MessageDigest.getInstance("")
                    .digest(password.getBytes(StandardCharsets.UTF_8));
            // DES takes an 8-byte key, so only the first eight digest bytes are used: a 32-byte
            // digest gives bytes 0 to 7.
            byte[] keyBytes = Arrays.copyOf(dk, 8);
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, secretKeyFactoryName);
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            // The input is Base64 text, and the decrypted bytes are read back as UTF-8.
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedString.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure is printed and becomes a null return, so initialization carries on
            // instead of throwing.
            e.printStackTrace();
        }
        return null;
    }

    // XOR Decryption
    private static String decodeXor(String encrypted, String key) {
        encrypted = new String(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decrypted = new StringBuilder();
        char[] keyChars = key.toCharArray();

        int keyLen = 0;
        for (int k = 0, klen = keyChars.length, enclen = encrypted.toCharArray().length; k < enclen; k++, keyLen++) {
            // Each decoded character is XORed with the key character at the same index modulo the
            // key length, so position 5 with a 2-character key uses key character 1.
            decrypted.append((char) (encrypted.charAt(k) ^ keyChars[keyLen % klen]));
        }

        return String.valueOf(decrypted);
    }
}
