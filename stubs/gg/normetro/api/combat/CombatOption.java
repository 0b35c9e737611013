// Stand-in of the task framework's combat options: the skills each one trains.
package gg.normetro.api.combat;

import net.runelite.api.Skill;
import net.unethicalite.client.Static;

public enum CombatOption
{
	ACCURATE(Skill.ATTACK),
	AGGRESSIVE(Skill.STRENGTH),
	DEFENSIVE(Skill.DEFENCE),
	CONTROLLED(Skill.ATTACK, Skill.STRENGTH, Skill.DEFENCE);

	private final Skill[] combatXP;

	CombatOption(Skill... combatXP)
	{
		this.combatXP = combatXP;
	}

	public Skill[] getCombatXP()
	{
		return combatXP.clone();
	}

	public void select()
	{
		Static.getClient().combatOption = this;
		Static.getClient().act("select combat option " + this);
	}
}
