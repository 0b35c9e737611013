// Stand-in of the client's event bus: calls the @Subscribe methods whose parameter takes the event,
// and like the client logs a subscriber's exception and goes on.
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus
{
	private final List<Object> subscribers = new ArrayList<>();

	public void register(Object subscriber)
	{
		subscribers.add(subscriber);
	}

	public void unregister(Object subscriber)
	{
		subscribers.remove(subscriber);
	}

	public boolean isRegistered(Object subscriber)
	{
		return subscribers.contains(subscriber);
	}

	public void post(Object event)
	{
		for (Object subscriber : new ArrayList<>(subscribers))
		{
			for (Method method : subscriber.getClass().getMethods())
			{
				// Matches by isInstance, so supertype handlers fire too, whereas RuneLite
				// dispatches by the event's exact class.
				if (method.isAnnotationPresent(Subscribe.class) && method.getParameterTypes()[0].isInstance(event))
				{
					try
					{
						method.invoke(subscriber, event);
					}
					catch (IllegalAccessException | InvocationTargetException e)
					{
						Throwable cause = e.getCause() != null ? e.getCause() : e;
						System.err.println("Exception in " + method.getName() + ": " + cause);
					}
				}
			}
		}
	}
}
