// Stand-in of the client's overlay components: a panel of titles and lines.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

/**
 * Has no render method here, unlike RuneLite's PanelComponent, which draws its own children.
 */
public class PanelComponent
{
	private final List<Object> children = new ArrayList<>();
	private Rectangle border = new Rectangle();
	private Dimension preferredSize = new Dimension();

	public List<Object> getChildren()
	{
		return children;
	}

	public Rectangle getBorder()
	{
		return border;
	}

	public void setBorder(Rectangle border)
	{
		this.border = border;
	}

	public Dimension getPreferredSize()
	{
		return preferredSize;
	}

	public void setPreferredSize(Dimension preferredSize)
	{
		this.preferredSize = preferredSize;
	}
}
