// Stand-in of the client's config API: named entries and the name of the selected one.
package net.runelite.client.config;

import java.util.Map;

public class ConfigStorageBox<T>
{
	private final Map<String, T> entries;
	private final String selected;

	public ConfigStorageBox()
	{
		this(Map.of(), "");
	}

	public ConfigStorageBox(Map<String, T> entries, String selected)
	{
		this.entries = entries;
		this.selected = selected;
	}

	public String getSelected()
	{
		return selected;
	}

	/** The selected entry, or null when none is. */
	public T selected(Class<T> type)
	{
		return type.cast(entries.get(selected));
	}
}
