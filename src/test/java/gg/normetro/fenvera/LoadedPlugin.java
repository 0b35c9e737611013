/*
 * Base for the plug-in tests. Before each test it makes a fresh test Client, publishes it through
 * Static and starts SquireFenveRa with Squire; after each test it stops the plug-in. The helpers
 * reach the plug-in's injector for config, the event bus and task instances, and read back the
 * client's recorded actions. Anything the plug-in reads at start, such as worn gear or the
 * inventory, must be set before restart for the plug-in to see it.
 */
package gg.normetro.fenvera;

import gg.normetro.client.Squire;
import gg.normetro.client.plugins.fw.Task;
import java.util.List;
import java.util.Map;
import net.runelite.api.Client;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.client.Static;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/** Loads the plug-in as the launcher does, in a new empty world, for each test. */
public abstract class LoadedPlugin
{
	protected Client client;
	protected SquireFenveRa plugin;

	@BeforeEach
	void load() throws Exception
	{
		client = new Client();
		// The client is published before the start, so the plug-in and the API helpers all find
		// this test's client.
		Static.setClient(client);
		plugin = Squire.start(SquireFenveRa.class);
	}

	/** Starts the plug-in again, on the world set so far. */
	protected void restart() throws Exception
	{
		Squire.stop();
		plugin = Squire.start(SquireFenveRa.class);
	}

	@AfterEach
	void unload()
	{
		Squire.stop();
	}

	protected <T> T get(Class<T> type)
	{
		return plugin.getInjector().getInstance(type);
	}

	protected void set(String key, Object value)
	{
		get(ConfigManager.class).setConfiguration("squirefenvera", key, value);
	}

	protected void specGear(String name, int... ids)
	{
		set("specGear", new ConfigStorageBox<>(Map.of(name, new EquipmentSetup(ids)), "Spec"));
	}

	protected void tick()
	{
		get(EventBus.class).post(new GameTick());
	}

	/** The plug-in's own instance of a task, as its task manager runs it. */
	protected <T extends Task> T task(Class<T> type)
	{
		// Throws NoSuchElementException when the manager holds no task of that type.
		return type.cast(plugin.getManager().getTasks().stream().filter(type::isInstance).findFirst().orElseThrow());
	}

	protected List<String> actions()
	{
		// This is the same list the client appends to, so it also shows actions made after this
		// call.
		return client.actions;
	}
}
