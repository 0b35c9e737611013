// Stand-in of the game client's API: the (group, child) of a widget.
package net.runelite.api.widgets;

public class WidgetInfo
{
	public static final int PRAYER_GROUP = 541;

	private final int groupId;
	private final int childId;

	public WidgetInfo(int groupId, int childId)
	{
		this.groupId = groupId;
		this.childId = childId;
	}

	public int getGroupId()
	{
		return groupId;
	}

	public int getChildId()
	{
		return childId;
	}
}
