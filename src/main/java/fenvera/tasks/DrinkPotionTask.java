/*
 * Drinks one prayer potion per run while in an instance, with the usePrayer option on and boosted
 * Prayer below 20. It returns true only after clicking Drink. It returns false when prayer use is
 * off, when outside an instance, at Prayer 20 or above, or when no potion is carried.
 */
package fenvera.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fenvera.SquireFenveRaConfig;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Drink Potion", priority = 18, blocking = true)
public class DrinkPotionTask extends Task {
    private static final int LOW_PRAYER = 20;

    private final SquireFenveRaConfig config;
    private final Client client;

    @Inject
    public DrinkPotionTask(SquireFenveRaConfig config, Client client) {
        this.config = config;
        this.client = client;
    }

    @Override
    public boolean run() {
        if (!client.isInInstancedRegion() || !config.usePrayer())
            return false;
        // Boosted Prayer 19 drinks and 20 skips, so a dose goes down only after Prayer falls under
        // 20.
        if (Skills.getBoostedLevel(Skill.PRAYER) >= LOW_PRAYER)
            return false;

        // The "Prayer potion(" prefix matches any dose count, such as "Prayer potion(3)", and the
        // first match in inventory order is used.
        Item potion = Inventory.getFirst(item -> item.getName().startsWith("Prayer potion("));
        if (potion == null)
            return false;
        potion.interact("Drink");
        return true;
    }
}
