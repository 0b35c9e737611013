// Stand-in of the game client's API: an NPC of the world state.
package net.runelite.api;

import net.unethicalite.client.Static;

public class NPC
{
	private final String name;
	private final boolean dead;
	private final int distance;

	public NPC(String name, boolean dead, int distance)
	{
		this.name = name;
		this.dead = dead;
		this.distance = distance;
	}

	public String getName()
	{
		return name;
	}

	public boolean isDead()
	{
		return dead;
	}

	public int distance()
	{
		return distance;
	}

	public void interact(String action)
	{
		Static.getClient().act("npc " + name + ": " + action);
	}
}
