/*
 * Empties the prayer set held by SquireFenveRa on every run made outside an instance and leaves it
 * untouched inside one. run always returns false, so the task acts only through that side effect
 * and never reports an action.
 */
package fenvera.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fenvera.SquireFenveRa;

import javax.inject.Inject;

import net.runelite.api.Client;

@TaskDesc(name = "Reset Prayer", priority = Integer.MAX_VALUE)
public class ResetPrayerTask extends Task {
    private final SquireFenveRa fenveRa;
    private final Client client;

    @Inject
    public ResetPrayerTask(SquireFenveRa fenveRa, Client client) {
        this.fenveRa = fenveRa;
        this.client = client;
    }

    @Override
    public boolean run() {
        // Out of the dream the next dream builds the prayers from the config again
        if (!client.isInInstancedRegion())
            fenveRa.getPrayers().clear();
        return false;
    }
}
