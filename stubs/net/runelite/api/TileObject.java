// Stand-in of the game client's API: an object of the world state.
package net.runelite.api;

import java.util.List;
import net.unethicalite.client.Static;

public class TileObject
{
	private final String name;
	private final int distance;
	private final List<String> actions;

	public TileObject(String name, int distance, String... actions)
	{
		this.name = name;
		this.distance = distance;
		this.actions = List.of(actions);
	}

	public String getName()
	{
		return name;
	}

	/**
	 * Distance is fixed when the object is made here, while the client measures it from the
	 * player.
	 */
	public int distance()
	{
		return distance;
	}

	public boolean hasAction(String action)
	{
		return actions.contains(action);
	}

	public void interact(String action)
	{
		Static.getClient().act("object " + name + ": " + action);
	}
}
