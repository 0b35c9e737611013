// Stand-in of the client's add-on API: combat state of the world.
package net.unethicalite.api.game;

import com.openosrs.client.util.WeaponStyle;
import java.util.function.Predicate;
import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.client.Static;

public class Combat
{
	public static NPC getAttackableNPC(Predicate<NPC> filter)
	{
		return NPCs.getNearest(filter);
	}

	public static boolean isSpecEnabled()
	{
		return Static.getClient().specEnabled;
	}

	public static int getSpecEnergy()
	{
		return Static.getClient().specEnergy;
	}

	/**
	 * The flag flips at once here, while in the client it changes only when the game updates it.
	 */
	public static void toggleSpec()
	{
		Client client = Static.getClient();
		client.specEnabled = !client.specEnabled;
		client.act("toggle special attack");
	}

	public static WeaponStyle getCurrentWeaponStyle()
	{
		return Static.getClient().weaponStyle;
	}
}
