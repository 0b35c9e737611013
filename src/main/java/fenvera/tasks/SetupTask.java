/*
 * Restores the inventory through the InventorySetup held by SquireFenveRa, only outside an
 * instance. It returns false while isSetup reports everything in place. Otherwise it calls setup
 * and returns true, so it asks again on every run until the check passes.
 */
package fenvera.tasks;

import gg.normetro.api.InventorySetup;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fenvera.SquireFenveRa;

import javax.inject.Inject;

import net.runelite.api.Client;

@TaskDesc(name = "Setup", priority = 300, blocking = true)
public class SetupTask extends Task {
    private final SquireFenveRa fenveRa;
    private final Client client;

    @Inject
    public SetupTask(SquireFenveRa fenveRa, Client client) {
        this.fenveRa = fenveRa;
        this.client = client;
    }

    @Override
    public boolean run() {
        if (client.isInInstancedRegion())
            return false;

        // Set the inventory up again once an item taken at the start is gone
        InventorySetup setup = fenveRa.getInventorySetup();
        if (setup.isSetup())
            return false;
        setup.setup();
        return true;
    }
}
