// Stand-in of the game client's API: the prayers that the plug-in uses.
package net.runelite.api;

import net.runelite.api.widgets.WidgetInfo;

public enum Prayer
{
	RAPID_HEAL,
	PROTECT_FROM_MELEE,
	ULTIMATE_STRENGTH,
	INCREDIBLE_REFLEXES,
	CHIVALRY,
	PIETY;

	public WidgetInfo getWidgetInfo()
	{
		// The child id is the enum ordinal here, unlike RuneLite, where each prayer returns its
		// own WidgetInfo constant.
		return new WidgetInfo(WidgetInfo.PRAYER_GROUP, ordinal());
	}
}
