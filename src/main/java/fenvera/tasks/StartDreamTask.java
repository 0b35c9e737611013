/*
 * Starts a new dream outside an instance while the dream varbit reads 0, one step per run,
 * returning true after each step. Dialog screens are checked before the NPC, so an open
 * conversation is answered rather than restarted. With no dialog it asks Dominic Onion to Dream,
 * and it returns false when he is not found.
 */
package fenvera.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Start Dream", priority = 5, blocking = true)
public class StartDreamTask extends Task {
    private final Client client;

    @Inject
    public StartDreamTask(Client client) {
        this.client = client;
    }

    @Override
    public boolean run() {
        if (client.isInInstancedRegion())
            return false;
        // Return if a dream is set up already
        if (client.getVarbitValue(FenveRaIds.DREAM_VARBIT) != 0)
            return false;

        // Repeat the last dream and agree to pay for it
        if (Dialog.isViewingOptions()) {
            // One call serves both option screens: the first offers the "Previous:" dream and the
            // next the Yes/No prompt, as the test that answers both shows.
            Dialog.chooseOption("Previous:", "Yes");
            return true;
        }

        if (Dialog.canContinue()) {
            Dialog.continueSpace();
            return true;
        }

        NPC dominic = NPCs.getNearest("Dominic Onion");
        if (dominic == null)
            return false;
        dominic.interact("Dream");
        return true;
    }
}
