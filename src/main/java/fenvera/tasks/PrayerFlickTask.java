package fenvera.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fenvera.SquireFenveRa;
import gg.normetro.fenvera.SquireFenveRaConfig;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Prayer;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.packets.WidgetPackets;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "Prayer Flicking", priority = Integer.MAX_VALUE)
public class PrayerFlickTask extends Task {

    private final SquireFenveRa zone;
    private final SquireFenveRaConfig config;
    private final Client client;

    @Inject
    public PrayerFlickTask(SquireFenveRa zone, SquireFenveRaConfig config, Client client) {
        this.zone = zone;
        this.config = config;
        this.client = client;
    }

    private static int[] constants;
    static {
        initConstants();
    }

    // Clicks each enabled prayer (every prayer when forced); returns whether one was left inactive
    private boolean togglePrayers(HashSet<Prayer> prayers, boolean force) {
        int anyInactive = constants[0];
        Iterator<Prayer> iterator = prayers.iterator();
        while (isNonZero((iterator.hasNext() ? 1 : 0))) {
            Prayer prayer = iterator.next();
            if (isZero((Prayers.isEnabled(prayer) ? 1 : 0)) && !isNonZero((force ? 1 : 0))) {
                if (isZero((Prayers.isEnabled(prayer) ? 1 : 0))) {
                    anyInactive = constants[1];
                }
            } else {
                Widget widget = Widgets.get(prayer.getWidgetInfo());
                if (isNull(widget)) {
                    continue;
                }
                WidgetPackets.widgetFirstOption(widget);
            }
        }
        return (anyInactive & 1) != 0;
    }

    public boolean run() {

        if (isZero((config.usePrayer() ? 1 : 0)))
            return (constants[0] != 0);
        if (isZero((client.isInInstancedRegion() ? 1 : 0)))
            return (constants[0] != 0);

        if (isNonZero((zone.getPrayers().isEmpty() ? 1 : 0)) && isNonZero((Prayers.anyActive() ? 1 : 0))) {
            // Nothing to flick: turn every active prayer off
            Prayers.disableAll();
            return (constants[1] != 0);
        }

        if (isNotNull(config.offensivePrayer())) {
            zone.getPrayers().add(config.offensivePrayer().getPrayer());
        }

        if (isNonZero((config.protectFromMelee() ? 1 : 0))) {
            zone.getPrayers().add(Prayer.PROTECT_FROM_MELEE);
        }

        Prayers.flick(new ArrayList<>(zone.getPrayers()), config.perfectFlick());
        return (constants[1] != 0);
    }

    private static void fillConstants() {
        constants = new int[2];
        constants[0] = 0;
        constants[1] = " ".length();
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

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

}
