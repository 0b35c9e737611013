package fenvera.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fenvera.SquireFenveRa;
import gg.normetro.fenvera.SquireFenveRaConfig;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.unethicalite.api.game.Gear;

@TaskDesc(name = "Swapping Gear", priority = Integer.MAX_VALUE)
public class SwappingGearTask extends Task {
    private final SquireFenveRa zone;
    private final SquireFenveRaConfig config;

    private final Client client;
    private final SpecGearLoader specGearLoader;

    @Inject
    public SwappingGearTask(SquireFenveRa zone, SquireFenveRaConfig config, Client client, SpecGearLoader specGearLoader) {
        this.zone = zone;
        this.config = config;
        this.client = client;
        this.specGearLoader = specGearLoader;
    }

    private static int[] constants;
    static {
        initConstants();
    }

    public boolean run() {
        if (isZero((client.isInInstancedRegion() ? 1 : 0)))
            return (constants[0] != 0);

        if (isNonZero((zone.isActive() ? 1 : 0))) {
            return Gear.swapTo(specGearLoader.getSpecGearIds());
        }
        return Gear.swapTo(zone.getGearIds());

    }

    private static void fillConstants() {
        constants = new int[1];
        constants[0] = (0x25 ^ 0x34) & ~(0x66 ^ 0x73);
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

}
