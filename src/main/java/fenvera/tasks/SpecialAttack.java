/*
 * Turns on the special attack when a chain of checks all pass, and returns true only when it
 * toggled it. The checks are: the power-surge option is on, the selected spec gear does not equal
 * a stored string, the player is in an instanced region, the fenveRa plugin is active, spec is not
 * already enabled, and energy is at least a threshold. The strings used for comparison and logging
 * are stored encrypted and decrypted once in the static initializer. That initializer must fill
 * the constants table first, because the string indexes, cipher mode and key length all come from
 * it.
 */
package fenvera.tasks;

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
import net.unethicalite.api.game.Combat;

@TaskDesc(name = "Using special attack", priority = 50)
public class SpecialAttack extends Task {

    private final SquireFenveRa fenveRa;
    private final Client client;
    private TaskHelper helper;

    private final SquireFenveRaConfig config;
    /**
     * The static initializer fills constants before any instance exists, and constants[0] is 0 (a
     * value ANDed with its own complement), so this starts false.
     */
    private boolean active = constants[0] != 0;
    /**
     * Shared index and parameter table: [0]=0, [1]=1, [3]=2, [4]=3; [2] is the minimum spec energy
     * and [5] the DES key length in bytes.
     */
    private static int[] constants;
    private static String[] lookupStrings;

    private static void initConstants() {
        SpecialAttack.constants = new int[6];
        SpecialAttack.constants[0] = (0x93 ^ 0xB4) & ~(0x93 ^ 0xB4);
        SpecialAttack.constants[1] = " ".length();
        SpecialAttack.constants[2] = 0xDE ^ 0xAB ^ (0x8F ^ 0xC6);
        SpecialAttack.constants[3] = "  ".length();
        SpecialAttack.constants[4] = "   ".length();
        SpecialAttack.constants[5] = 0x99 ^ 0x91;
    }

    private static void initStrings() {
        // Three slots, sized by constants[4]: slot 0 is the gear name that blocks the task, slot 1
        // the error logged in that case, and slot 2 the message printed after toggling.
        SpecialAttack.lookupStrings = new String[SpecialAttack.constants[4]];
        SpecialAttack.lookupStrings[SpecialAttack.constants[0]] = decryptDes("+4w6LqmmhyI=", "cjawX");
        SpecialAttack.lookupStrings[SpecialAttack.constants[1]] = decryptBlowfish("alsarCQI+rCxJ1roOY6opUfqU9CWv5fw", "EVRys");
        SpecialAttack.lookupStrings[SpecialAttack.constants[3]] = decryptDes("aQjIYyXBe6+iqBqxuNkVZA==", "ssrhI");
    }

    @Inject
    public SpecialAttack(SquireFenveRa fenveRa, SquireFenveRaConfig config, Client client) {
        this.fenveRa = fenveRa;
        this.config = config;
        this.client = client;
    }

    @Override
    public boolean run() {
        // Every guard returns constants[0] != 0, which is false, reporting that nothing was done.
        if (isZero(this.config.powerSurge() ? 1 : 0)) {
            return constants[0] != 0;
        }
        // If the selected spec gear equals the stored name, the task logs an error and stops
        // instead of using the special attack.
        if (isNonZero(this.config.specGear().getSelected().equals(lookupStrings[constants[0]]) ? 1 : 0)) {
            Log.error(lookupStrings[constants[1]]);
            return constants[0] != 0;
        }
        if (isZero(this.client.isInInstancedRegion() ? 1 : 0)) {
            return constants[0] != 0;
        }
        if (isZero(this.fenveRa.isActive() ? 1 : 0)) {
            return constants[0] != 0;
        }
        // This is skipped when spec is already enabled, since toggling again would switch it back
        // off.
        if (isNonZero(Combat.isSpecEnabled() ? 1 : 0)) {
            return constants[0] != 0;
        }
        // Energy strictly below constants[2] stops the task; energy exactly at the threshold
        // passes.
        if (isLessThan(Combat.getSpecEnergy(), constants[2])) {
            return constants[0] != 0;
        }
        Combat.toggleSpec();
        System.out.println(lookupStrings[constants[3]]);
        return constants[1] != 0;
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    /**
     * The key is the 16-byte MD5 digest of the key string, the text is Base64-decoded, and mode
     * constants[3] (2) is Cipher.DECRYPT_MODE. Any failure prints the trace and returns null, and
     * that null is what gets stored in the lookup slot.
     */
    private static String decryptBlowfish(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(SpecialAttack.constants[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String encoded, String key) {
        try {
            // Same scheme as decryptBlowfish, except the digest is cut to constants[5] bytes to
            // fit a DES key.
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), SpecialAttack.constants[5]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(SpecialAttack.constants[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }


    static {
        // constants must exist first, because initStrings sizes and indexes its array with
        // constants and the decrypt helpers read their mode and key length from it.
        SpecialAttack.initConstants();
        SpecialAttack.initStrings();
    }
}
