/*
 * Offensive prayers the config can offer, each holding the RuneLite Prayer that getPrayer returns
 * for it.
 */
package gg.normetro.fenvera;

import net.runelite.api.Prayer;

public enum OffensivePrayer
{
	ULTIMATE_STRENGTH(Prayer.ULTIMATE_STRENGTH),
	INCREDIBLE_REFLEXES(Prayer.INCREDIBLE_REFLEXES),
	CHIVALRY(Prayer.CHIVALRY),
	PIETY(Prayer.PIETY);

	private final Prayer prayer;

	OffensivePrayer(Prayer prayer)
	{
		this.prayer = prayer;
	}

	public Prayer getPrayer()
	{
		return prayer;
	}
}
