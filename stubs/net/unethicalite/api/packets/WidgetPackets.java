// Stand-in of the client's add-on API: clicks a widget's first option; a prayer's widget toggles that prayer.
package net.unethicalite.api.packets;

import java.util.Set;
import net.runelite.api.Prayer;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.widgets.Widgets;
import net.unethicalite.client.Static;

public class WidgetPackets
{
	public static void widgetFirstOption(Widget widget)
	{
		Static.getClient().act("widget " + widget + ": first option");
		Set<Prayer> enabled = Static.getClient().prayers;
		for (Prayer prayer : Prayer.values())
		{
			if (Widgets.get(prayer.getWidgetInfo()) == widget && !enabled.remove(prayer))
			{
				enabled.add(prayer);
			}
		}
	}
}
