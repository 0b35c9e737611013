// Stand-in of the client that loads a plug-in: a host injector binds the client, event bus, config manager
// and overlay manager; the plug-in is bound in a child injector that installs it as a module, registered
// on the event bus and started.
package gg.normetro.client;

import com.google.inject.Guice;
import com.google.inject.Injector;
import net.runelite.api.Client;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.Static;

public class Squire
{
	private static Plugin running;

	/** Loads and starts the plug-in in the client of Static.getClient(). */
	public static <T extends Plugin> T start(Class<T> type) throws Exception
	{
		Client client = Static.getClient();
		EventBus eventBus = new EventBus();
		Injector host = Guice.createInjector(binder ->
		{
			binder.bind(Client.class).toInstance(client);
			binder.bind(EventBus.class).toInstance(eventBus);
			binder.bind(ConfigManager.class).toInstance(new ConfigManager(eventBus));
			binder.bind(OverlayManager.class).toInstance(new OverlayManager());
		});
		T plugin = type.getDeclaredConstructor().newInstance();
		plugin.setInjector(host.createChildInjector(binder -> binder.bind(type).toInstance(plugin), plugin));
		eventBus.register(plugin);
		plugin.startUp();
		running = plugin;
		return plugin;
	}

	/** Stops the running plug-in. */
	public static void stop()
	{
		if (running == null)
		{
			return;
		}
		Plugin plugin = running;
		running = null;
		plugin.getInjector().getInstance(EventBus.class).unregister(plugin);
		try
		{
			plugin.shutDown();
		}
		catch (Exception e)
		{
			System.err.println("Exception in shutDown: " + e);
		}
	}
}
