/*
 * Buys one herb box at a time from the rewards chest, only outside an instance and only once the
 * reward-points varp holds at least 9500. Each run takes at most one step. While the rewards
 * widget is missing or hidden, it searches the nearest "Rewards chest". Once the widget shows, it
 * clicks Buy on the herb-box item widget. run returns true only after one of these interactions,
 * and false when inside an instance, short of points, or unable to find the chest or the item.
 */
package fenvera.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "Buy Herb Boxes", priority = 100, blocking = true)
public class BuyHerbBoxesTask extends Task {
    private static final int HERB_BOX_PRICE = 9500;

    private final Client client;

    @Inject
    public BuyHerbBoxesTask(Client client) {
        this.client = client;
    }

    @Override
    public boolean run() {
        if (client.isInInstancedRegion())
            return false;
        // 9499 points stops here and 9500 goes on, the smallest balance that pays for one box.
        if (client.getVarpValue(FenveRaIds.REWARD_POINTS_VARP) < HERB_BOX_PRICE)
            return false;

        // Open the rewards chest first
        Widget rewards = Widgets.get(FenveRaIds.REWARDS_WIDGET_GROUP, FenveRaIds.REWARDS_WIDGET_CHILD, FenveRaIds.REWARDS_WIDGET_INDEX);
        if (rewards == null || !rewards.isVisible()) {
            TileObject chest = TileObjects.getNearest("Rewards chest");
            if (chest == null)
                return false;
            chest.interact("Search");
            return true;
        }

        Widget herbBox = Widgets.get(FenveRaIds.REWARDS_WIDGET_GROUP, FenveRaIds.REWARDS_ITEMS_CHILD, FenveRaIds.HERB_BOX_ITEM_INDEX);
        if (herbBox == null)
            return false;
        herbBox.interact("Buy");
        return true;
    }
}
