// Stand-in of the client's overlay components: a panel's title.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;

public class TitleComponent
{
	private String text;
	private Color color = Color.WHITE;

	/**
	 * Returns the component itself, and build() returns that same object, unlike RuneLite's
	 * separate builder.
	 */
	public static TitleComponent builder()
	{
		return new TitleComponent();
	}

	public TitleComponent text(String text)
	{
		this.text = text;
		return this;
	}

	public TitleComponent color(Color color)
	{
		this.color = color;
		return this;
	}

	public TitleComponent build()
	{
		return this;
	}

	public String getText()
	{
		return text;
	}

	public Color getColor()
	{
		return color;
	}
}
