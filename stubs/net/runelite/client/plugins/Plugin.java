// Stand-in of the client's plug-in base: a Guice module that the client installs, then starts.
package net.runelite.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Injector;
import com.google.inject.Module;

public abstract class Plugin implements Module
{
	protected Injector injector;

	@Override
	public void configure(Binder binder)
	{
	}

	public void startUp() throws Exception
	{
	}

	public void shutDown() throws Exception
	{
	}

	public Injector getInjector()
	{
		return injector;
	}

	public void setInjector(Injector injector)
	{
		this.injector = injector;
	}
}
