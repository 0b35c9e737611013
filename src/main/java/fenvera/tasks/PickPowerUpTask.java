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
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Pick Power Up", priority = 10, blocking = true)
public class PickPowerUpTask extends Task {
    private final SquireFenveRa zone;
    private final SquireFenveRaConfig config;
    private final Client client;

    @Inject
    public PickPowerUpTask(SquireFenveRa zone, SquireFenveRaConfig config, Client client) {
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

    private static void initStrings() {
        strings = new String[constants[3]];
        strings[constants[0]] = decrypt("", "");
        strings[constants[1]] = decrypt("", "");
        strings[constants[2]] = decrypt("", "");
    }

    private static String decrypt(final String data, final String password) {
        try {
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[2], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean run() {
        if (isZero((config.powerSurge() ? 1 : 0)))
            return (constants[0] != 0);
        if (isZero((client.isInInstancedRegion() ? 1 : 0)))
            return (constants[0] != 0);

        TileObject powerUp = TileObjects.getNearest(strings[constants[0]]);
        if (isNull(powerUp))
            return (constants[0] != 0);

        if (isZero((Movement.shouldWalk() ? 1 : 0))) {
            return (constants[1] != 0);
        }

        System.out.println(strings[constants[1]]);
        powerUp.interact(strings[constants[2]]);
        return (constants[1] != 0);
    }

    private static void fillConstants() {
        constants = new int[4];
        constants[0] = 0;
        constants[1] = " ".length();
        constants[2] = "  ".length();
        constants[3] = "   ".length();
    }

    private static void initConstants() {
        fillConstants();
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }
}
