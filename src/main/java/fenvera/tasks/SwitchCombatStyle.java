/*
 * Selects a melee combat option so that training moves to a skill still under a level target. It
 * acts only when style switching is enabled and the current weapon style is melee. If the current
 * option still trains any skill below constants[1], that option is kept. Otherwise it scans
 * attack, strength and defence and selects the first option for the last of those still below
 * target. It returns true only when it selected something; the constants it uses are filled in the
 * static initializer.
 */
package fenvera.tasks;

import com.openosrs.client.util.WeaponStyle;

import gg.normetro.api.combat.CombatOption;
import gg.normetro.api.combat.CombatOptions;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fenvera.SquireFenveRa;
import gg.normetro.fenvera.SquireFenveRaConfig;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.game.Skills;

@TaskDesc(name = "Switching style", priority = Integer.MAX_VALUE)
public class SwitchCombatStyle extends Task {

    private final SquireFenveRa fenveRa;
    private final SquireFenveRaConfig config;
    private final Client client;

    /**
     * Index and parameter table: [0]=0, [3]=1, [4]=2, [2]=3 is the melee skill count, and [1] is
     * the level target.
     */
    private static int[] constants;

    @Inject
    public SwitchCombatStyle(SquireFenveRa fenveRa, SquireFenveRaConfig config, Client client) {
        this.fenveRa = fenveRa;
        this.config = config;
        this.client = client;
    }

    @Override
    public boolean run() {
        if (isZero(config.switchAttackStyle() ? 1 : 0)) {
            return constants[0] != 0;
        }

        // WeaponStyle values are compared by identity, so any non-melee style or a null result
        // stops the task.
        if (isNotSame(Combat.getCurrentWeaponStyle(), WeaponStyle.MELEE)) {
            return constants[0] != 0;
        }
        CombatOption current = CombatOptions.getCurrent();
        if (isNull(current)) {
            return constants[0] != 0;
        }
        int xpArrLength;
        // These are the skills the currently selected option gives experience to.
        Skill[] combatXP = current.getCombatXP();
        xpArrLength = combatXP.length;
        // Keep the current style while any skill it trains is still below the target level
        for (int i = constants[0]; isLessThan(i, xpArrLength); i++) {
            Skill skill = combatXP[i];
            // A single skill under target is enough to keep the current style and return false.
            if (isLessThan(Skills.getLevel(skill), constants[1])) {
                return constants[0] != 0;
            }
        }

        // Pick a style training the last melee skill still below the target level
        List<CombatOption> byCombatXP = new ArrayList<>();
        Skill[] meleeSkills = new Skill[constants[2]];
        meleeSkills[constants[0]] = Skill.ATTACK;
        meleeSkills[constants[3]] = Skill.STRENGTH;
        meleeSkills[constants[4]] = Skill.DEFENCE;
        xpArrLength = meleeSkills.length;
        int j = constants[0];
        // Each later skill under target overwrites byCombatXP, so defence beats strength beats
        // attack. For example, with attack and defence under target and strength at target, the
        // defence options win.
        while (isLessThan(j, xpArrLength)) {
            final Skill meleeSkill = meleeSkills[j];
            if (isLessThan(Skills.getLevel(meleeSkill), constants[1])) {
                List<CombatOption> skillOptions = CombatOptions.getByCombatXP(meleeSkill);
                // Empty option lists are skipped, so an earlier skill's options are kept rather
                // than erased.
                if (isZero(skillOptions.isEmpty() ? 1 : 0)) {
                    byCombatXP = skillOptions;
                }
            }
            ++j;
        }
        // This returns false when all three skills are at target or none of them had options.
        if (isNonZero(byCombatXP.isEmpty() ? 1 : 0)) {
            return constants[0] != 0;
        }

        // The first option for the chosen skill is selected, and constants[3] (1) makes the result
        // true.
        byCombatXP.get(constants[0]).select();
        return constants[3] != 0;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    private static boolean isNotSame(Object object, Object object2) {
        return object != object2;
    }

    private static void initConstants() {
        SwitchCombatStyle.constants = new int[5];
        // A value ANDed with its own complement is always 0.
        SwitchCombatStyle.constants[0] = (0xD ^ 0x3C) & ~(0xF0 ^ 0xC1);
        SwitchCombatStyle.constants[1] = 0xD3 ^ 0xB0;
        SwitchCombatStyle.constants[2] = "   ".length();
        SwitchCombatStyle.constants[3] = " ".length();
        SwitchCombatStyle.constants[4] = "  ".length();
    }


    static {
        SwitchCombatStyle.initConstants();
    }
}
