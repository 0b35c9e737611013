// Stand-in of the client's add-on API: widgets of the world state.
package net.unethicalite.api.widgets;

import java.util.List;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.unethicalite.client.Static;

public class Widgets
{
	public static Widget get(WidgetInfo info)
	{
		return get(info.getGroupId(), info.getChildId());
	}

	public static Widget get(int group, int child)
	{
		return Static.getClient().widgets.get(List.of(group, child));
	}

	public static Widget get(int group, int child, int index)
	{
		return Static.getClient().widgets.get(List.of(group, child, index));
	}
}
