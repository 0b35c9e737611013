// Stand-in of the game client's API: a widget of the world state.
package net.runelite.api.widgets;

import java.util.Arrays;
import net.unethicalite.client.Static;

public class Widget
{
	private final int id;
	private final String path;
	public boolean visible = true;

	public Widget(int group, int child, String path)
	{
		this.id = group << 16 | child;
		this.path = path;
	}

	public int getId()
	{
		return id;
	}

	@Override
	public String toString()
	{
		return path;
	}

	public boolean isVisible()
	{
		return visible;
	}

	/**
	 * This only records an action line and sends no menu action to the game.
	 */
	public void interact(String action)
	{
		Static.getClient().act("widget " + this + ": " + action);
	}

	public void interact(int... operands)
	{
		Static.getClient().act("widget " + this + ": " + Arrays.toString(operands));
	}
}
