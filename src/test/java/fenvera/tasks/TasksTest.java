/*
 * Unit tests that drive each task's run against a mutable test client. A test sets fields such as
 * instanced, levels, varbits, inventory and objects, and changes options through set. It then
 * calls run and checks the result, and finally compares the recorded actions, which name each
 * interaction in the order it happened. LoadedPlugin starts a fresh plug-in per test, and task
 * returns the plug-in's own instance, so state kept between runs carries over. Some tests post a
 * GameTick instead, to see which task the manager makes current.
 */
package fenvera.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.openosrs.client.util.WeaponStyle;
import gg.normetro.api.combat.CombatOption;
import gg.normetro.fenvera.LoadedPlugin;
import java.util.List;
import java.util.Set;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.runelite.client.ui.overlay.OverlayManager;
import org.junit.jupiter.api.Test;

class TasksTest extends LoadedPlugin
{
	/**
	 * These two varbits have no field in FenveRaIds; the overload, absorption and lower-hitpoints
	 * tests steer those tasks through them.
	 */
	private static final int OVERLOAD_VARBIT = 3955;
	private static final int ABSORPTION_VARBIT = 3956;

	@Test
	void attackNpcAttacksTheNearestLiveNpcAfterTenIdleRuns()
	{
		AttackNpcTask task = task(AttackNpcTask.class);
		// Outside an instance the task never attacks.
		assertFalse(task.run());
		client.instanced = true;
		client.npcs.addAll(List.of(new NPC("Dead ogre", true, 1), new NPC("Ogre", false, 3)));
		for (int run = 1; run < 10; run++)
		{
			assertFalse(task.run());
		}
		// Being in combat resets the idle count; otherwise the nine runs above plus this one would
		// already reach ten and attack.
		client.interacting = client.npcs.get(1);
		assertFalse(task.run());
		client.interacting = null;
		for (int run = 1; run < 10; run++)
		{
			assertFalse(task.run());
		}
		// The tenth idle run in a row attacks, passing over "Dead ogre" for the live "Ogre", and
		// the attack is logged with an empty action.
		assertTrue(task.run());
		assertEquals(List.of("npc Ogre: "), actions());
	}

	@Test
	void drinkAbsorptionDrinksBelow100UntilOver500()
	{
		// the potion's name is hidden and null: looking it up is where the task drinks
		DrinkAbsorptionTask task = task(DrinkAbsorptionTask.class);
		set("absorption", 4);
		client.instanced = true;
		client.inventory.add(new Item(11734, "Absorption (4)"));
		// At 300 points the task has not yet dipped under 100, so it holds off.
		client.varbits.put(ABSORPTION_VARBIT, 300);
		assertFalse(task.run());
		// At 99 it starts drinking, and it still drinks at 500 because it stops only once the
		// points pass 500; 501 ends it.
		client.varbits.put(ABSORPTION_VARBIT, 99);
		assertThrows(NullPointerException.class, task::run);
		client.varbits.put(ABSORPTION_VARBIT, 500);
		assertThrows(NullPointerException.class, task::run);
		client.varbits.put(ABSORPTION_VARBIT, 501);
		assertFalse(task.run());
	}

	@Test
	void drinkAbsorptionWaitsForAnOverloadAndIsOffAtZero()
	{
		DrinkAbsorptionTask task = task(DrinkAbsorptionTask.class);
		client.instanced = true;
		client.inventory.add(new Item(11734, "Absorption (4)"));
		// The absorption option defaults to 0, which switches the task off.
		assertFalse(task.run());
		set("absorption", 4);
		set("overload", 4);
		// With overloads enabled it waits while the overload varbit is 0, and drinks once that
		// varbit reads 5.
		assertFalse(task.run());
		client.varbits.put(OVERLOAD_VARBIT, 5);
		assertThrows(NullPointerException.class, task::run);
	}

	@Test
	void drinkOverloadDrinksFrom51Hitpoints()
	{
		DrinkOverloadTask task = task(DrinkOverloadTask.class);
		set("overload", 4);
		client.instanced = true;
		client.levels.put(Skill.HITPOINTS, 51);
		client.inventory.add(new Item(11730, "Overload (4)"));
		// At 51 hitpoints an overload is drunk.
		assertTrue(task.run());
		client.varbits.put(OVERLOAD_VARBIT, 1);
		// A nonzero overload varbit keeps it from drinking again.
		assertFalse(task.run());
		client.varbits.put(OVERLOAD_VARBIT, 0);
		// Boosted hitpoints of 50 is one too few, so nothing more is drunk; the expected list also
		// ends with a logged error.
		client.boostedLevels.put(Skill.HITPOINTS, 50);
		assertFalse(task.run());
		assertEquals(List.of("item Overload (4) (11730): null", "log error: null"), actions());
	}

	@Test
	void enterDreamAcceptsTheDialog()
	{
		EnterDreamTask task = task(EnterDreamTask.class);
		assertFalse(task.run());
		client.varbits.put(FenveRaIds.DREAM_VARBIT, 1);
		client.varbits.put(FenveRaIds.BALANCE_VARBIT, 26);
		// Neither a set dream with a balance of 26, nor walking, nor a hidden dialog widget makes
		// it click; only a visible dialog widget does.
		assertFalse(task.run());
		client.shouldWalk = true;
		assertFalse(task.run());
		client.widget(FenveRaIds.DIALOG_WIDGET_GROUP, FenveRaIds.DIALOG_WIDGET_CHILD).visible = false;
		assertFalse(task.run());
		client.widget(FenveRaIds.DIALOG_WIDGET_GROUP, FenveRaIds.DIALOG_WIDGET_CHILD);
		assertTrue(task.run());
		// The last number packs the widget as group << 16 | child: 129 * 65536 + 6 = 8454150.
		assertEquals(List.of("widget [129, 6]: [0, 30, -1, " + (129 << 16 | 6) + "]"), actions());
		client.instanced = true;
		// Inside an instance it does nothing.
		assertFalse(task.run());
	}

	@Test
	void enterDreamStopsThePluginUnder26Balance()
	{
		client.varbits.put(FenveRaIds.DREAM_VARBIT, 1);
		client.varbits.put(FenveRaIds.BALANCE_VARBIT, 25);
		// A balance of 25, one under 26, makes run return true after logging an error and stopping
		// the plug-in, which removes its overlays.
		assertTrue(task(EnterDreamTask.class).run());
		assertEquals(List.of("log error: null"), actions());
		assertTrue(get(OverlayManager.class).getOverlays().isEmpty());
	}

	@Test
	void enterDreamWaitsForDoses()
	{
		set("absorption", 1);
		client.varbits.put(FenveRaIds.DREAM_VARBIT, 1);
		// With a dose count set but no potions carried, it waits and takes no action, for
		// absorption and for overload alike.
		assertFalse(task(EnterDreamTask.class).run());
		set("absorption", 0);
		set("overload", 1);
		assertFalse(task(EnterDreamTask.class).run());
		assertTrue(actions().isEmpty());
	}

	@Test
	void flickRapidHealClicksOnceWhenOnAndTwiceWhenOff()
	{
		FlickRapidHealTask task = task(FlickRapidHealTask.class);
		client.instanced = true;
		client.levels.put(Skill.PRAYER, 21);
		// Prayer 21 is too low to flick, while 22 is enough.
		assertFalse(task.run());
		client.levels.put(Skill.PRAYER, 22);
		assertTrue(task.run());
		// With Rapid Heal off, a flick takes two clicks and logs two actions; with it already on,
		// the next flick adds only one.
		assertEquals(2, actions().size());
		client.prayers.add(Prayer.RAPID_HEAL);
		assertTrue(task.run());
		assertEquals(3, actions().size());
		client.boostedLevels.put(Skill.PRAYER, 0);
		// At boosted Prayer 0 it stops flicking.
		assertFalse(task.run());
	}

	@Test
	void getAbsorptionEntersTheMissingAmountElseUsesTheBarrel()
	{
		GetAbsorptionTask task = task(GetAbsorptionTask.class);
		assertFalse(task.run());
		set("absorption", 4);
		// Doses with no barrel object in sight still give false.
		assertFalse(task.run());
		client.objects.add(new TileObject("", 2));
		// The first run uses the barrel; with the amount box open, the next run types the
		// configured dose count, 4.
		assertTrue(task.run());
		client.enterInputOpen = true;
		assertTrue(task.run());
		assertEquals(List.of("object : ", "enter amount 4"), actions());
		client.instanced = true;
		assertFalse(task.run());
	}

	@Test
	void getOverloadIsTheTaskThatUsesTheBarrel()
	{
		set("overload", 4);
		client.objects.add(new TileObject("", 2));
		// With only overloads configured, one tick makes "Get Overload" the current task, and it
		// uses the barrel object.
		tick();
		assertEquals("Get Overload", plugin.getManager().getCurrentTask());
		assertEquals(List.of("object : null"), actions());
	}

	@Test
	void lowerHpUsesTheFirstItemElseTheSecondInsideTheOverloadWindow()
	{
		LowerHpTask task = task(LowerHpTask.class);
		client.instanced = true;
		client.levels.put(Skill.HITPOINTS, 60);
		client.inventory.add(new Item(2, null));
		// At 60 hitpoints the first run uses the id 2 item; once an id 1 item is carried, the next
		// run uses that one instead, although it was added later.
		assertTrue(task.run());
		client.inventory.add(new Item(1, ""));
		assertTrue(task.run());
		assertEquals(List.of("item null (2): null", "item  (1): "), actions());
		// An overload varbit of 20 stops it, even with overloads off.
		client.varbits.put(OVERLOAD_VARBIT, 20);
		assertFalse(task.run());
		set("overload", 4);
		client.varbits.put(OVERLOAD_VARBIT, 1);
		// With overloads on, varbit 1 stops it, and at varbit 2 boosted hitpoints of 1 stop it
		// too.
		assertFalse(task.run());
		client.varbits.put(OVERLOAD_VARBIT, 2);
		client.boostedLevels.put(Skill.HITPOINTS, 1);
		assertFalse(task.run());
	}

	@Test
	void pickPowerUpWalksToTheNearestPowerUp()
	{
		// the power-up's name is hidden and null
		PickPowerUpTask task = task(PickPowerUpTask.class);
		client.instanced = true;
		client.shouldWalk = true;
		client.objects.add(new TileObject(null, 3));
		// With power surges off it ignores the power-up; turned on, it walks to it.
		assertFalse(task.run());
		set("powerSurge", true);
		assertTrue(task.run());
		assertEquals(List.of("object null: null"), actions());
	}

	@Test
	void prayerFlickingFlicksTheConfiguredPrayersElseTurnsThemOff()
	{
		PrayerFlickTask task = task(PrayerFlickTask.class);
		client.instanced = true;
		assertFalse(task.run());
		set("usePrayer", true);
		set("protectFromMelee", true);
		assertTrue(task.run());
		// PIETY comes from the default offensive prayer and joins Protect from Melee; one action
		// turns both on.
		assertEquals(Set.of(Prayer.PROTECT_FROM_MELEE, Prayer.PIETY), plugin.getPrayers());
		assertTrue(actions().get(0).contains("PIETY") && actions().get(0).contains("PROTECT_FROM_MELEE"));
		plugin.getPrayers().clear();
		// Once the set is emptied, the next run turns all prayers off.
		assertTrue(task.run());
		assertEquals("disable all prayers", actions().get(1));
	}

	@Test
	void restockTurnsPrayersOffThenOpensTheChestThenBuys()
	{
		RestockPotionsTask task = task(RestockPotionsTask.class);
		client.prayers.add(Prayer.PIETY);
		// The first run only turns Piety off; with no doses set, there is then nothing to buy.
		assertTrue(task.run());
		assertFalse(task.run());
		set("overload", 4);
		set("absorption", 4);
		client.objects.add(new TileObject(null, 1));
		// With doses set, it searches the chest, then buys overloads at item index 6 until varbit
		// 3953 reads 4, then absorptions at index 9 until varbit 3954 reads 4. These literals
		// equal the FenveRaIds values for the rewards group, the item child and indexes, and the
		// stored overload and absorption varbits.
		assertTrue(task.run());
		client.widget(206, 1, 1);
		client.widget(206, 6, 6);
		client.widget(206, 6, 9);
		assertTrue(task.run());
		client.varbits.put(3953, 4);
		assertTrue(task.run());
		client.varbits.put(3954, 4);
		assertFalse(task.run());
		assertEquals(List.of("disable all prayers", "object null: null", "widget [206, 6, 6]: null", "widget [206, 6, 9]: "), actions());
	}

	@Test
	void specialAttackTurnsOnFrom60Energy()
	{
		SpecialAttack task = task(SpecialAttack.class);
		set("powerSurge", true);
		specGear("Spec", 1215);
		client.instanced = true;
		client.specEnergy = 60;
		// At energy 60 with the phase inactive it does nothing; once the phase is active, it turns
		// the special attack on once and then leaves it on.
		assertFalse(task.run());
		plugin.setActive(true);
		assertTrue(task.run());
		assertTrue(client.specEnabled);
		assertFalse(task.run());
		client.specEnabled = false;
		client.specEnergy = 59;
		// At 59 energy it stays off.
		assertFalse(task.run());
		assertEquals(List.of("toggle special attack"), actions());
	}

	@Test
	void swappingGearWearsSpecGearInThePhaseAndTheRecordedGearAfter() throws Exception
	{
		client.worn.add(4151);
		// restart records the worn whip as the player's gear.
		restart();
		SwappingGearTask task = task(SwappingGearTask.class);
		specGear("Spec", 1215);
		client.inventory.add(new Item(1215, "Dragon dagger"));
		plugin.setActive(true);
		// Outside an instance no swap happens, even during the phase.
		assertFalse(task.run());
		client.instanced = true;
		assertTrue(task.run());
		client.worn.clear();
		client.inventory.add(new Item(4151, "Abyssal whip"));
		plugin.setActive(false);
		// Once the phase ends, it puts the recorded whip back on and then has nothing left to
		// wear.
		assertTrue(task.run());
		assertFalse(task.run());
		assertEquals(List.of("item Dragon dagger (1215): Wear", "item Abyssal whip (4151): Wear"), actions());
	}

	@Test
	void switchingStyleTrainsTheLastMeleeSkillUnder99()
	{
		SwitchCombatStyle task = task(SwitchCombatStyle.class);
		client.combatOption = CombatOption.AGGRESSIVE;
		client.levels.put(Skill.ATTACK, 70);
		client.levels.put(Skill.STRENGTH, 99);
		client.levels.put(Skill.DEFENCE, 80);
		// The task is off by default.
		assertFalse(task.run());
		set("switchAttackStyle", true);
		client.weaponStyle = WeaponStyle.RANGE;
		// Only a melee weapon style is switched.
		assertFalse(task.run());
		client.weaponStyle = WeaponStyle.MELEE;
		assertTrue(task.run());
		// Strength is at 99, so of Attack 70 and Defence 80 the switch goes to Defence, the last
		// melee skill under 99, and AGGRESSIVE becomes DEFENSIVE; the next run has nothing to
		// change.
		assertEquals(CombatOption.DEFENSIVE, client.combatOption);
		assertFalse(task.run());
	}

	@Test
	void waitingForPinBlocksLowerTasks()
	{
		client.instanced = true;
		client.levels.put(Skill.PRAYER, 43);
		client.pinWindowOpen = true;
		tick();
		// The open pin window makes "Waiting for pin" current, and nothing else acts, although
		// Prayer 43 would let Rapid Heal flicking run; closing the window hands the tick to "Flick
		// Rapid Heal".
		assertEquals("Waiting for pin", plugin.getManager().getCurrentTask());
		assertTrue(actions().isEmpty());
		client.pinWindowOpen = false;
		tick();
		assertEquals("Flick Rapid Heal", plugin.getManager().getCurrentTask());
	}

	@Test
	void checkSpecEndsThePhaseOutOfTheDreamOrWithoutPowerSurge()
	{
		CheckSpecTask task = task(CheckSpecTask.class);
		set("powerSurge", true);
		client.instanced = true;
		plugin.setActive(true);
		assertFalse(task.run());
		// With power surges on and the player in an instance, the phase is kept.
		assertTrue(plugin.isActive());
		set("powerSurge", false);
		task.run();
		assertFalse(plugin.isActive());
		set("powerSurge", true);
		plugin.setActive(true);
		client.instanced = false;
		task.run();
		// Outside an instance it ends the phase, even with power surges on.
		assertFalse(plugin.isActive());
	}

	@Test
	void resetPrayerEmptiesThePrayersOutOfTheDream()
	{
		ResetPrayerTask task = task(ResetPrayerTask.class);
		plugin.getPrayers().add(Prayer.PIETY);
		client.instanced = true;
		// Inside an instance the set is kept.
		assertFalse(task.run());
		assertFalse(plugin.getPrayers().isEmpty());
		client.instanced = false;
		assertFalse(task.run());
		assertTrue(plugin.getPrayers().isEmpty());
	}

	@Test
	void drinkPotionDrinksAPrayerPotionWhenPrayerIsLow()
	{
		DrinkPotionTask task = task(DrinkPotionTask.class);
		client.instanced = true;
		client.levels.put(Skill.PRAYER, 19);
		client.inventory.addAll(List.of(new Item(385, "Shark"), new Item(139, "Prayer potion(3)")));
		// With prayer off in the config it never drinks, even at Prayer 19.
		assertFalse(task.run());
		set("usePrayer", true);
		assertTrue(task.run());
		client.levels.put(Skill.PRAYER, 20);
		assertFalse(task.run());
		assertEquals(List.of("item Prayer potion(3) (139): Drink"), actions());
	}

	@Test
	void setupAsksForTheSetupWhenAnItemIsMissing() throws Exception
	{
		client.inventory.add(new Item(11730, "Overload (4)"));
		restart();
		SetupTask task = task(SetupTask.class);
		// restart recorded the overload in the setup, so the check passes while it is carried.
		assertFalse(task.run());
		client.inventory.clear();
		client.instanced = true;
		// Inside an instance the missing item is left alone; outside, the setup is requested with
		// the recorded id.
		assertFalse(task.run());
		client.instanced = false;
		assertTrue(task.run());
		assertEquals(List.of("set up inventory [11730]"), actions());
	}

	@Test
	void buyHerbBoxesOpensTheChestThenBuysFrom9500Points()
	{
		BuyHerbBoxesTask task = task(BuyHerbBoxesTask.class);
		client.objects.add(new TileObject("Rewards chest", 2, "Search"));
		client.varps.put(FenveRaIds.REWARD_POINTS_VARP, 9499);
		// 9499 points is one short.
		assertFalse(task.run());
		client.varps.put(FenveRaIds.REWARD_POINTS_VARP, 9500);
		assertTrue(task.run());
		client.widget(206, 1, 1);
		client.widget(206, 6, 20);
		// Once the rewards widget (206, 1, 1) and the herb-box item (206, 6, 20) exist, the run
		// after the chest search buys.
		assertTrue(task.run());
		assertEquals(List.of("object Rewards chest: Search", "widget [206, 6, 20]: Buy"), actions());
	}

	@Test
	void startDreamAsksDominicThenPicksThePreviousDreamAndAgrees()
	{
		StartDreamTask task = task(StartDreamTask.class);
		client.npcs.add(new NPC("Dominic Onion", false, 2));
		// The four runs answer four steps in order: talk to Dominic, continue, pick the option
		// starting "Previous:", then pick "Yes".
		assertTrue(task.run());
		client.canContinue = true;
		assertTrue(task.run());
		client.dialogOptions.addAll(List.of("Customisable Rumble", "Previous: Rumble (hard)"));
		assertTrue(task.run());
		client.dialogOptions.clear();
		client.dialogOptions.addAll(List.of("Yes", "No"));
		assertTrue(task.run());
		assertEquals(List.of("npc Dominic Onion: Dream", "continue dialog", "choose option Previous: Rumble (hard)", "choose option Yes"), actions());
		client.varbits.put(FenveRaIds.DREAM_VARBIT, 1);
		// Once the dream varbit is set, the task stops.
		assertFalse(task.run());
	}
}
