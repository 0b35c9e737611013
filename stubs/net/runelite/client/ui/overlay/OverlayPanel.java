// Stand-in of the client's overlay panel: draws the panel's title and lines as text,
// keeps the lines drawn last, and clears the panel's children after each render as the client does.
package net.runelite.client.ui.overlay;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.PanelComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;

public abstract class OverlayPanel
{
	private static final int LINE_HEIGHT = 16;

	protected final PanelComponent panelComponent = new PanelComponent();
	/**
	 * Stored but never read here, whereas RuneLite's overlay renderer uses it to place the
	 * overlay.
	 */
	private OverlayPosition position;
	private final List<String> drawnLines = new ArrayList<>();

	public void setPosition(OverlayPosition position)
	{
		this.position = position;
	}

	public List<String> getDrawnLines()
	{
		return drawnLines;
	}

	public Dimension render(Graphics2D graphics)
	{
		drawnLines.clear();
		int inset = panelComponent.getBorder().x;
		int width = panelComponent.getPreferredSize().width;
		int height = 2 * inset + LINE_HEIGHT * panelComponent.getChildren().size();
		graphics.setColor(new Color(40, 40, 40, 200));
		graphics.fillRect(0, 0, width, height);
		int y = inset;
		for (Object child : panelComponent.getChildren())
		{
			y += LINE_HEIGHT;
			if (child instanceof TitleComponent)
			{
				TitleComponent title = (TitleComponent) child;
				graphics.setColor(title.getColor());
				draw(graphics, title.getText(), (width - graphics.getFontMetrics().stringWidth(text(title.getText()))) / 2, y);
			}
			else
			{
				LineComponent line = (LineComponent) child;
				graphics.setColor(Color.WHITE);
				draw(graphics, line.getLeft(), inset, y);
				draw(graphics, line.getRight(), width - inset - graphics.getFontMetrics().stringWidth(text(line.getRight())), y);
			}
		}
		panelComponent.getChildren().clear();
		return new Dimension(width, height);
	}

	private void draw(Graphics2D graphics, String text, int x, int y)
	{
		graphics.drawString(text(text), x, y - 4);
		drawnLines.add(text(text));
	}

	private static String text(String text)
	{
		return text == null ? "" : text;
	}
}
