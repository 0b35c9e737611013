/*
 * Keeps stored overload and absorption doses up to the configured targets while outside an
 * instance, taking at most one action per call to run. Each call first switches off any active
 * prayers. It then compares stored plus carried doses with the targets. If doses are short and the
 * rewards widget is not showing, it interacts with the nearest matching object; otherwise it
 * interacts with the overload item before the absorption item. True means an action was taken this
 * call, and false means nothing is needed or no step is possible.
 */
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
import net.runelite.api.TileObject;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.api.widgets.Widgets;
import net.unethicalite.client.Static;

@TaskDesc(name = "Restock Potions", priority = 200, blocking = true)
public class RestockPotionsTask extends Task {
    private final SquireFenveRa fenveRa;
    private final SquireFenveRaConfig config;
    private final Client client;

    @Inject
    public RestockPotionsTask(SquireFenveRa fenveRa, SquireFenveRaConfig config, Client client) {
        this.fenveRa = fenveRa;
        this.config = config;
        this.client = client;
    }

    @Override
    public boolean run() {
        // Inside an instanced region the task yields at once and does nothing.
        if (client.isInInstancedRegion())
            return false;

        // Prayers are switched off as a step of their own, and the dose checks only run on a later
        // call once no prayer is active.
        if (Prayers.anyActive()) {
            Prayers.disableAll();
            return true;
        }

        int overloadCount = Static.getClient().getVarbitValue(FenveRaIds.STORED_OVERLOAD_VARBIT);
        int absorptionCount = Static.getClient().getVarbitValue(FenveRaIds.STORED_ABSORPTION_VARBIT);

        // Carried doses count toward the target here: with a target of 50, 30 stored plus 20
        // carried meets it, so nothing is bought.
        if (overloadCount + fenveRa.getOverloadDoses() >= config.overload() && absorptionCount + fenveRa.getAbsorptionDoses() >= config.absorption())
            return false;

        Widget w = Widgets.get(FenveRaIds.REWARDS_WIDGET_GROUP, FenveRaIds.REWARDS_WIDGET_CHILD, FenveRaIds.REWARDS_WIDGET_INDEX);
        // A missing or hidden rewards widget means the interface is closed, so this call only
        // tries to open it through the nearest matching object.
        if (w == null || !w.isVisible()) {
            TileObject obj = TileObjects.getNearest(actionLabels[0]);
            if (obj == null)
                return false;
            obj.interact(actionLabels[1]);
            return true;
        }
        w = Widgets.get(FenveRaIds.REWARDS_WIDGET_GROUP, FenveRaIds.REWARDS_ITEMS_CHILD, FenveRaIds.OVERLOAD_ITEM_INDEX);
        // Unlike the early exit above, this check uses only the stored count, and overload always
        // comes before absorption.
        if (overloadCount < config.overload() && w != null) {
            w.interact(actionLabels[2]);
            return true;
        }
        w = Widgets.get(FenveRaIds.REWARDS_WIDGET_GROUP, FenveRaIds.REWARDS_ITEMS_CHILD, FenveRaIds.ABSORPTION_ITEM_INDEX);
        if (absorptionCount < config.absorption() && w != null) {
            w.interact(actionLabels[3]);
            return true;
        }
        return false;
    }

    private static String[] actionLabels;
    private static int[] constants;

    /**
     * initConstants must run first, because initActionLabels takes its array length and indices
     * from the constants table.
     */
    static
    {
        initConstants();
        initActionLabels();
    }
    private static void initConstants()
    {
        constants = new int[6];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 206;
        // The caret is bitwise XOR, so this is 2, used both as a label index and as the cipher
        // mode.
        constants[3] = 2 ^ 0;
        constants[4] = 3;
        constants[5] = 4;
    }
    private static void initActionLabels()
    {
        // constants[5] is 4, so the table holds indices 0 through 3.
        actionLabels = new String[constants[5]];
        actionLabels[constants[0]] = decrypt("", "");
        actionLabels[constants[1]] = decrypt("", "");
        actionLabels[constants[3]] = decrypt("", "");
        actionLabels[constants[4]] = xorDecrypt("", "");
    }
    // decodes an entry of the obfuscated string table
    private static String decrypt(final String encoded, final String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            // Mode 2 equals Cipher.DECRYPT_MODE.
            cipher.init(constants[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            // Any failure leaves that label as null instead of letting the exception escape the
            // static initializer.
            return null;
        }
    }
    private static String xorDecrypt(final String encoded, final String key) {
        String decoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decryptedString =  new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];
        char[] decodedChars = decoded.toCharArray();
        int n =  decodedChars.length;
        for (int i = constants[0]; i < n; i++)
        {
            var c = decodedChars[i];
            // The key repeats cyclically: character i is XORed with key character i modulo the key
            // length, so a 3-character key reuses its first character at i = 3.
            final int xored = c ^ keyChars[keyIndex % keyChars.length];
            decryptedString.append((char)xored);
            keyIndex++;
        }
        return String.valueOf(decryptedString);
    }
}
