// Stand-in of the client's add-on API: whether the player should walk.
package net.unethicalite.api.movement;

import net.unethicalite.client.Static;

public class Movement
{
	public static boolean shouldWalk()
	{
		return Static.getClient().shouldWalk;
	}
}
