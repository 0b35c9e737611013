// Stand-in of the game client's API: the local player.
package net.runelite.api;

import net.unethicalite.client.Static;

public class Player
{
	/** What the player is interacting with: an NPC, or null. */
	public Object getInteracting()
	{
		return Static.getClient().interacting;
	}
}
