// Stand-in of the client's add-on API: the enabled prayers of the world state.
package net.unethicalite.api.widgets;

import java.util.List;
import net.runelite.api.Client;
import net.runelite.api.Prayer;
import net.unethicalite.client.Static;

public class Prayers
{
	public static boolean isEnabled(Prayer prayer)
	{
		return Static.getClient().prayers.contains(prayer);
	}

	public static boolean anyActive()
	{
		return !Static.getClient().prayers.isEmpty();
	}

	public static void disableAll()
	{
		Static.getClient().prayers.clear();
		Static.getClient().act("disable all prayers");
	}

	/** Turns these prayers on for the tick; perfect flicks on the tick itself. */
	public static void flick(List<Prayer> prayers, boolean perfect)
	{
		Client client = Static.getClient();
		client.prayers.addAll(prayers);
		client.act("flick " + prayers + (perfect ? " perfectly" : ""));
	}
}
