// Stand-in of the task framework's inventory setup: records the inventory's item ids when made,
// says whether they are all there, and logs the set-up that the client would do.
package gg.normetro.api;

import java.util.List;
import java.util.stream.Collectors;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class InventorySetup
{
	private final List<Integer> ids = inventoryIds();

	private static List<Integer> inventoryIds()
	{
		return Static.getClient().inventory.stream().map(Item::getId).collect(Collectors.toList());
	}

	public boolean isSetup()
	{
		return inventoryIds().containsAll(ids);
	}

	public void setup()
	{
		Static.getClient().act("set up inventory " + ids);
	}
}
