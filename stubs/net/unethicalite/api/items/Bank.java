// Stand-in of the client's add-on API: the bank PIN window of the world state.
package net.unethicalite.api.items;

import net.unethicalite.client.Static;

public class Bank
{
	public static boolean isPinWindowOpen()
	{
		return Static.getClient().pinWindowOpen;
	}
}
