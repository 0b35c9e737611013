/*
 * Settings in the squirefenvera group, read by the tasks on each run through the injected
 * interface. Every option defaults to off or zero, so a fresh profile takes no doses, flicks no
 * prayers and skips power surges; PIETY stays the offensive prayer until another is picked. The
 * keyName strings are the keys passed to ConfigManager.setConfiguration, so renaming one orphans
 * its stored value and breaks such calls.
 */
package gg.normetro.fenvera;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

@ConfigGroup("squirefenvera")
public interface SquireFenveRaConfig extends Config
{
	/**
	 * 0 turns absorption off entirely: the absorption tests see no drink at 0 even with a potion
	 * carried, and the dream waits for doses only when this is above 0.
	 */
	@ConfigItem(keyName = "absorption", name = "Absorption doses", description = "Doses of absorption to take, 0 to use none", position = 0)
	default int absorption()
	{
		return 0;
	}

	@ConfigItem(keyName = "overload", name = "Overload doses", description = "Doses of overload to take, 0 to use none", position = 1)
	default int overload()
	{
		return 0;
	}

	@ConfigItem(keyName = "powerSurge", name = "Power surge", description = "Pick power surges and use the special attack", position = 2)
	default boolean powerSurge()
	{
		return false;
	}

	/**
	 * The box can hold several named setups, and only the one it marks as selected gives gear ids;
	 * a selection that names no stored setup yields an empty list, as SquireFenveRaTest shows.
	 */
	@ConfigItem(keyName = "specGear", name = "Special attack gear", description = "Gear worn during a power surge", position = 3)
	default ConfigStorageBox<EquipmentSetup> specGear()
	{
		return new ConfigStorageBox<>();
	}

	@ConfigItem(keyName = "usePrayer", name = "Use prayer", description = "Flick prayers in the dream", position = 4)
	default boolean usePrayer()
	{
		return false;
	}

	/**
	 * This prayer joins Protect from Melee when both are on, giving PIETY and PROTECT_FROM_MELEE
	 * in the flick test.
	 */
	@ConfigItem(keyName = "offensivePrayer", name = "Offensive prayer", description = "Offensive prayer to flick", position = 5)
	default OffensivePrayer offensivePrayer()
	{
		return OffensivePrayer.PIETY;
	}

	@ConfigItem(keyName = "protectFromMelee", name = "Protect from Melee", description = "Flick Protect from Melee", position = 6)
	default boolean protectFromMelee()
	{
		return false;
	}

	@ConfigItem(keyName = "perfectFlick", name = "Perfect flick", description = "Flick on the tick", position = 7)
	default boolean perfectFlick()
	{
		return false;
	}

	@ConfigItem(keyName = "switchAttackStyle", name = "Switch attack style", description = "Train the next melee skill once one reaches 99", position = 8)
	default boolean switchAttackStyle()
	{
		return false;
	}
}
