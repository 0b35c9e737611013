package fenvera.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.fenvera.SquireFenveRaConfig;

import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

@Singleton
public class SpecGearLoader {

	public int[] getSelectedIds(ConfigStorageBox<EquipmentSetup> box) {
		final EquipmentSetup setup = box.selected(EquipmentSetup.class);
		return isNotNull(setup) ? setup.getIds() : new int[intConstants[0]];
	}

	private static boolean isNotNull(Object obj) {
		return obj != null;
	}

	private static void initIntConstants() {
		intConstants = new int[1];
		intConstants[0] = 0;
	}
	public int[] getSpecGearIds()
	{
		return getSelectedIds(config.specGear());
	}
	private final SquireFenveRaConfig config;
	private static int[] intConstants;

	static {
		initIntConstants();
	}

	@Inject
	public SpecGearLoader(SquireFenveRaConfig config)
	{
		this.config = config;
	}
}
