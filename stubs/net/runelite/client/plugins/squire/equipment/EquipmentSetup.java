// Stand-in of the client's equipment setup: a list of worn item ids.
package net.runelite.client.plugins.squire.equipment;

import net.unethicalite.client.Static;

public class EquipmentSetup
{
	private final int[] ids;

	public EquipmentSetup(int... ids)
	{
		this.ids = ids;
	}

	/** The item ids worn now, -1 for an empty slot. */
	public static EquipmentSetup get()
	{
		return new EquipmentSetup(Static.getClient().worn.stream().mapToInt(Integer::intValue).toArray());
	}

	public int[] getIds()
	{
		return ids;
	}
}
