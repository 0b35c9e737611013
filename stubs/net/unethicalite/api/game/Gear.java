// Stand-in of the client's add-on API: wears inventory items.
package net.unethicalite.api.game;

import java.util.stream.IntStream;
import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Gear
{
	/** Wears the inventory items with these ids that aren't worn; true when it swapped something. */
	public static boolean swapTo(int... ids)
	{
		Client client = Static.getClient();
		boolean swapped = false;
		for (Item item : client.inventory.toArray(new Item[0]))
		{
			if (IntStream.of(ids).anyMatch(id -> id == item.getId()) && !client.worn.contains(item.getId()))
			{
				item.interact("Wear");
				client.inventory.remove(item);
				client.worn.add(item.getId());
				swapped = true;
			}
		}
		return swapped;
	}
}
