// Stand-in of the game client's API: the skills that the plug-in reads.
package net.runelite.api;

public enum Skill
{
	ATTACK,
	STRENGTH,
	DEFENCE,
	HITPOINTS,
	PRAYER
}
