/*
 * Ends the special-gear phase kept by the shared SquireFenveRa: on any run where the phase is
 * active and the player is outside an instance or the powerSurge option is off, it sets the phase
 * inactive. run always returns false, so this task only changes that state and never reports
 * having acted.
 */
package fenvera.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fenvera.SquireFenveRa;
import gg.normetro.fenvera.SquireFenveRaConfig;

import javax.inject.Inject;

import net.runelite.api.Client;

@TaskDesc(name = "Check Spec", priority = Integer.MAX_VALUE)
public class CheckSpecTask extends Task {
    private final SquireFenveRa fenveRa;
    private final SquireFenveRaConfig config;
    private final Client client;

    @Inject
    public CheckSpecTask(SquireFenveRa fenveRa, SquireFenveRaConfig config, Client client) {
        this.fenveRa = fenveRa;
        this.config = config;
        this.client = client;
    }

    @Override
    public boolean run() {
        // End the special gear phase once out of the dream or with power surges off
        if (fenveRa.isActive() && (!client.isInInstancedRegion() || !config.powerSurge()))
            fenveRa.setActive(false);
        return false;
    }
}
