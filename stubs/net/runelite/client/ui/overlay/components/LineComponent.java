// Stand-in of the client's overlay components: a line with a left and a right text.
package net.runelite.client.ui.overlay.components;

public class LineComponent
{
	private String left;
	private String right;

	/**
	 * Returns the component itself, and build() returns that same object, unlike RuneLite's
	 * separate builder.
	 */
	public static LineComponent builder()
	{
		return new LineComponent();
	}

	public LineComponent left(String left)
	{
		this.left = left;
		return this;
	}

	public LineComponent right(String right)
	{
		this.right = right;
		return this;
	}

	public LineComponent build()
	{
		return this;
	}

	public String getLeft()
	{
		return left;
	}

	public String getRight()
	{
		return right;
	}
}
