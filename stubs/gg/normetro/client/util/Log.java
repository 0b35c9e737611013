// Stand-in of the task framework's log: an error is printed and kept with the client's action lines.
package gg.normetro.client.util;

import net.unethicalite.client.Static;

public class Log
{
	public static void error(String message)
	{
		Static.getClient().act("log error: " + message);
	}
}
