package fenvera.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fenvera.SquireFenveRa;
import gg.normetro.fenvera.SquireFenveRaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.packets.WidgetPackets;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "Flick Rapid Heal", priority = 2, blocking = true)
public class FlickRapidHealTask extends Task {

    private static final String[] STRINGS;

    static {
        STRINGS = new String[1];
        STRINGS[0] = decryptBlowfish("", "");
    }

    private final SquireFenveRa fenveRa;
    private final SquireFenveRaConfig config;
    private final Client client;
    private Random random = new Random();

    @Inject
    public FlickRapidHealTask(SquireFenveRa zone, SquireFenveRaConfig config, Client client) {
        fenveRa = zone;
        this.config = config;
        this.client = client;
    }

    @Override
    public boolean run() {
        if (isZero((client.isInInstancedRegion()) ? 1 : 0))
            return false;

        if (isAtLeast(Skills.getLevel(Skill.PRAYER), 22) && !isAtMostZero(Skills.getBoostedLevel(Skill.PRAYER))) {
            Widget prayer = Widgets.get(Prayer.RAPID_HEAL.getWidgetInfo());

            if (isNull(prayer))
                return false;

            // one click turns it off; if off, two clicks turn it on and off again
            if (isNonZero(Prayers.isEnabled(Prayer.RAPID_HEAL) ? 1 : 0))
                WidgetPackets.widgetFirstOption(prayer);
            else {
                WidgetPackets.widgetFirstOption(prayer);
                WidgetPackets.widgetFirstOption(prayer);
            }
            System.out.println(STRINGS[0]);
            sleep((random.nextInt(76)) + 20);
            return true;
        }
        return false;
    }

    // Blowfish with the key's digest as cipher key
    private static String decryptBlowfish(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isAtLeast(int a, int b) {
        return a >= b;
    }

    private static boolean isAtMostZero(int value) {
        return value <= 0;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

}
