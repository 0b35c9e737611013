// Stand-in of the client's add-on API: the dialog of the world state.
package net.unethicalite.api.widgets;

import java.util.stream.Stream;
import net.runelite.api.Client;
import net.unethicalite.client.Static;

public class Dialog
{
	public static boolean isEnterInputOpen()
	{
		return Static.getClient().enterInputOpen;
	}

	public static String getText()
	{
		return Static.getClient().dialogText;
	}

	public static void enterAmount(int amount)
	{
		Static.getClient().act("enter amount " + amount);
	}

	public static boolean isViewingOptions()
	{
		return !Static.getClient().dialogOptions.isEmpty();
	}

	/** Chooses the first option shown that contains one of these texts. */
	public static boolean chooseOption(String... texts)
	{
		Client client = Static.getClient();
		for (String option : client.dialogOptions)
		{
			if (Stream.of(texts).anyMatch(option::contains))
			{
				client.act("choose option " + option);
				return true;
			}
		}
		return false;
	}

	public static boolean canContinue()
	{
		return Static.getClient().canContinue;
	}

	public static void continueSpace()
	{
		Static.getClient().act("continue dialog");
	}
}
