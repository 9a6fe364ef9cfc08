/*
 * Draws framed dialog panels and a tabbed chat panel, using one lazily created shared instance
 * plus static drawing helpers. show sizes and centres the panel and resets the tab state.
 * updateText then widens the tabs and moves scrollOffset so the active tab stays in view, and
 * drawHeader or drawList render that state each frame. Framed shapes go through drawFrame to
 * drawBorderedRect, which fills a cross-shaped body and stamps corner frames from the shared
 * sprites sheet into its 8-pixel corners. drawList also keeps the marquee state for the active
 * tab's text between calls, so the text only moves while drawList is called repeatedly.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameCanvas;

public final class ChatBubble
{
	/**
	 * Frames cut from cornerImage: frames style*4 to style*4+3 are panel corners, and frames 8 and
	 * 9 are the left and right ends of a tab.
	 */
	private static AnimatedImage sprites = new AnimatedImage(GameResources.instance.cornerImage, 8, 8);
	private static ChatBubble instance;
	/**
	 * drawList reads entries 2, 3 and 4 as the tab fill and its two edge colours.
	 */
	private static int[] colors = { 14830356, 16485684, 16773787, 5711624, 11096111, 7042560 };
	private int height;
	private int x;
	private int y;
	private int limit;
	/**
	 * Position of the active tab; tabs before it are drawn to its left, and tabs from it up to the
	 * end of the strip to its right.
	 */
	public int index;
	private int width;
	/**
	 * Width of each tab: the label width plus 10, at least 40. Tabs sit only 10 pixels apart, so
	 * they overlap.
	 */
	private int bubbleWidth;
	/**
	 * Index of the tab shown in slot 0; tab i is drawn at slot i - scrollOffset.
	 */
	private int scrollOffset = 0;
	/**
	 * Number of 10-pixel tab slots left in the panel after one full tab width.
	 */
	private int maxVisible;
	private String text = "";
	/**
	 * Marquee step per frame: -1 moves left, 1 moves right, and 0 means the text fits and stays
	 * still.
	 */
	private int scrollDir = -1;
	/**
	 * Current marquee offset in pixels, running from 0 down to the negative overflow.
	 */
	private int scrollPos = 0;

	public static ChatBubble getInstance()
	{
		if (instance == null)
		{
			instance = new ChatBubble();
		}
		return instance;
	}

	/**
	 * Draws the arrow twice with top-left anchoring (20): unrotated at x - margin - 5, and rotated
	 * 180 degrees (transform 3) just past x + width + margin.
	 */
	public static void drawArrows(Graphics graphics, int x, int y, int width, int margin)
	{
		Image image = GameResources.instance.arrowImage;
		graphics.drawRegion(image, 0, 0, image.getWidth(), image.getHeight(), 0, x - margin - 5, y, 20);
		graphics.drawRegion(image, 0, 0, image.getWidth(), image.getHeight(), 3, x + width + margin, y, 20);
	}

	public static void fillBackground(Graphics graphics, int x, int y, int width, int height)
	{
		graphics.setColor(0xf0a060);
		graphics.fillRect(x, y, width, height);
	}

	/**
	 * Resets the panel for a new tab set. Example: width 200 and a 25-pixel label give bubbleWidth
	 * 35, raised to 40, so maxVisible = (200 - 40) / 10 = 16 slots; the panel is centred on screen
	 * from its own width and height.
	 */
	public final void show(String text, int width, int height, int limit)
	{
		this.text = text;
		this.width = width;
		this.height = height;
		this.limit = limit;
		this.bubbleWidth = TextUtil.font.measure(text) + 10;
		if (this.bubbleWidth < 40)
		{
			this.bubbleWidth = 40;
		}
		this.x = GameCanvas.halfWidth - this.width / 2;
		this.y = GameCanvas.halfHeight - this.height / 2;
		this.index = 0;
		this.maxVisible = (this.width - this.bubbleWidth) / 10;
		this.scrollOffset = 0;
	}

	/**
	 * Sets the active tab and its label. Within this method the tab width only grows, so a shorter
	 * label keeps the wider tabs. Example: maxVisible 16 and index 20 give scrollOffset 20 - 15 =
	 * 5, placing the active tab in the last slot; moving back to index 3 then lowers scrollOffset
	 * to 3, so it shows in slot 0.
	 */
	public final void updateText(String text, int index)
	{
		this.text = text;
		int neededWidth;
		if ((neededWidth = TextUtil.font.measure(this.text) + 10) > this.bubbleWidth)
		{
			this.bubbleWidth = neededWidth;
			this.maxVisible = (this.width - this.bubbleWidth) / 10;
		}
		this.index = index;
		if (this.index >= this.maxVisible && this.maxVisible > 0)
		{
			this.scrollOffset = this.index - (this.maxVisible - 1);
		}
		if (this.index < this.scrollOffset)
		{
			this.scrollOffset = this.index;
		}
	}

	public final void setLimit(int limit)
	{
		this.limit = limit;
	}

	/**
	 * Clears any translation and clip so the panel lands in screen coordinates, then draws it 12
	 * pixels shorter than the stored height, with the label centred 7 pixels below the top.
	 */
	public final void drawHeader(Graphics graphics)
	{
		Graphics graphicsCopy = graphics;
		ChatBubble bubble = this;
		graphicsCopy.translate(-graphicsCopy.getTranslateX(), -graphicsCopy.getTranslateY());
		graphicsCopy.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		drawPanel(graphicsCopy, bubble.x, bubble.y, bubble.width, bubble.height - 12);
		TextUtil.drawText(graphicsCopy, bubble.text, bubble.x + bubble.width / 2, bubble.y + 7, 0x1545ab, 1);
	}

	public static void drawPanel(Graphics graphics, int x, int y, int width, int height)
	{
		drawFrame(graphics, x, y, width, height, 0);
	}

	/**
	 * Renders the tab strip, body frame, marquee text for the active tab, dashed rules and a hint
	 * line, all in screen coordinates after resetting translation and clip.
	 */
	public final void drawList(Graphics graphics)
	{
		int n;
		graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
		graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		// Left-hand tabs are drawn in ascending order, so each one overlaps the one before it.
		for (int idx = this.scrollOffset; idx < this.index; idx++)
		{
			int slot = idx - this.scrollOffset;
			sprites.drawFrame(8, this.x + 3 + slot * 10, this.y + 3, 0, graphics);
			graphics.setColor(colors[2]);
			graphics.fillRect(this.x + 11 + slot * 10, this.y + 3, this.bubbleWidth - 16, 8);
			graphics.fillRect(this.x + 3 + slot * 10, this.y + 11, this.bubbleWidth - 1, 10);
			graphics.setColor(colors[3]);
			graphics.fillRect(this.x + 11 + slot * 10, this.y + 3, this.bubbleWidth - 16, 1);
			graphics.fillRect(this.x + 3 + slot * 10, this.y + 11, 1, this.y + 11);
			graphics.fillRect(this.x + 2 + this.bubbleWidth + slot * 10, this.y + 11, 1, this.y + 11);
			graphics.setColor(colors[4]);
			graphics.fillRect(this.x + 11 + slot * 10, this.y + 4, this.bubbleWidth - 16, 1);
			graphics.fillRect(this.x + 4 + slot * 10, this.y + 11, 1, this.y + 11);
			graphics.fillRect(this.x + 1 + this.bubbleWidth + slot * 10, this.y + 11, 1, this.y + 11);
		}
		// n is one past the last right-hand tab drawn; once the limit reaches the slot count, it
		// comes from the visible window, maxVisible + scrollOffset, instead.
		if ((n = this.limit) >= this.maxVisible)
		{
			n = this.maxVisible + this.scrollOffset;
		}
		// Right-hand tabs are drawn from the far end back toward the active tab, so nearer tabs
		// cover farther ones; the active tab is drawn last, on top, and gets its left end frame
		// added.
		for (int pos = n - 1; pos >= this.index; pos--)
		{
			int slot = pos - this.scrollOffset;
			if (pos == this.index)
			{
				sprites.drawFrame(8, this.x + 3 + slot * 10, this.y + 3, 0, graphics);
			}
			sprites.drawFrame(9, this.x + 3 + this.bubbleWidth - 8 + slot * 10, this.y + 3, 0, graphics);
			graphics.setColor(colors[2]);
			graphics.fillRect(this.x + 11 + slot * 10, this.y + 3, this.bubbleWidth - 16, 8);
			graphics.fillRect(this.x + 3 + slot * 10, this.y + 11, this.bubbleWidth - 1, 7);
			graphics.setColor(colors[3]);
			graphics.fillRect(this.x + 11 + slot * 10, this.y + 3, this.bubbleWidth - 16, 1);
			graphics.fillRect(this.x + 3 + slot * 10, this.y + 11, 1, this.y + 11);
			graphics.fillRect(this.x + 2 + this.bubbleWidth + slot * 10, this.y + 11, 1, this.y + 11);
			graphics.setColor(colors[4]);
			graphics.fillRect(this.x + 11 + slot * 10, this.y + 4, this.bubbleWidth - 16, 1);
			graphics.fillRect(this.x + 4 + slot * 10, this.y + 11, 1, this.y + 11);
			graphics.fillRect(this.x + 1 + this.bubbleWidth + slot * 10, this.y + 11, 1, this.y + 11);
		}
		// The body frame starts 18 pixels below the top, under the tabs, inset 3 pixels on each
		// side.
		drawFrame(graphics, this.x + 3, this.y + 18, this.width - 6, this.height - 21, 0);
		// Centres the label on the active tab: its slot times 10, plus half a tab width, from the
		// strip's left edge.
		TextUtil.drawText(graphics, this.text, this.x + 3 + this.bubbleWidth / 2 + (this.index - this.scrollOffset) * 10, this.y + 3 + 10 - 7, 0x1545ab, 1);
		// Clips to the body area so the marquee text cannot spill over the tabs or the panel
		// sides.
		graphics.setClip(this.x + 3, this.y + 17, GameCanvas.screenWidth - 2 * (this.x + 3), GameCanvas.screenHeight - 2 * this.y);
		if (ChatScreen2.getInstance().getTab(this.index) != null && ChatScreen2.getInstance().getTab(this.index).text != null)
		{
			int textWidth = TextUtil.boldFont.measure(ChatScreen2.getInstance().getTab(this.index).text);
			// Text wider than the panel scrolls back and forth
			if (this.width - 6 < textWidth)
			{
				// Distance the text must travel. Example: panel width 100 and text width 150 give
				// overflow 70, so scrollPos runs 0, -1, ... -70, reverses back up to 0, then
				// reverses again.
				int overflow = textWidth - this.width + 20;
				// A direction of 0, left over from a text that fitted, restarts moving left.
				if (this.scrollDir == 0)
				{
					this.scrollDir = -1;
				}
				this.scrollPos += this.scrollDir;
				// Reverses at either end; starting from 0, the first step moves to -1 before this
				// check can flip the direction.
				if (this.scrollPos <= -overflow || this.scrollPos == 0)
				{
					this.scrollDir = -this.scrollDir;
				}
			}
			else
			{
				// Text that fits is pinned at the left edge and the marquee stops.
				this.scrollPos = 0;
				this.scrollDir = 0;
			}
			TextUtil.drawText(graphics, ChatScreen2.getInstance().getTab(this.index).text, this.x + 7 + this.scrollPos, this.y + 21, 0x264606, 4);
		}
		graphics.setColor(0x264606);
		// Short dashes every 6 pixels, drawn 36 pixels below the panel top and again 46 pixels
		// above the soft-key row.
		for (int dx = 0; dx < this.width - 6; dx += 6)
		{
			graphics.drawLine(this.x + 3 + dx, this.y + 36, this.x + 6 + dx, this.y + 36);
			graphics.drawLine(this.x + 3 + dx, GameCanvas.screenHeight - GameCanvas.rowHeight - 46, this.x + 6 + dx, GameCanvas.screenHeight - GameCanvas.rowHeight - 46);
		}
		String hint = "Click phím * để kết thúc chat nhanh.";
		int hintWidth = TextUtil.boldFont.measure(hint);
		// Centres the hint within the body's inner width, using its bold-font width.
		TextUtil.drawText(graphics, hint, this.x + 3 + (this.width - 6 - hintWidth) / 2, GameCanvas.screenHeight - GameCanvas.rowHeight - 42, 0x264606, 4);
	}

	/**
	 * Draws a panel with a fixed palette; style picks both the edge treatment and which group of
	 * four corner frames is used.
	 */
	public static void drawFrame(Graphics graphics, int x, int y, int width, int height, int style)
	{
		drawBorderedRect(graphics, x, y, width, height, 0xfff29b, 0x582808, 0xf0a060, 0xa85030, style);
	}

	/**
	 * Fills a cross shape that leaves the four 8-by-8 corners empty for the corner frames drawn at
	 * the end. Style 2 gets a 1-pixel border with a 1-pixel shadow line inside it. Any other style
	 * also gets a 3-pixel highlight band whose outermost line the shadow then paints over, so the
	 * order of these two colours matters.
	 */
	private static void drawBorderedRect(Graphics graphics, int x, int y, int width, int height, int fillColor, int borderColor, int highlightColor, int shadowColor, int style)
	{
		graphics.setColor(fillColor);
		graphics.fillRect(x + 8, y, width - 16, 8);
		graphics.fillRect(x + 8, y + height - 8, width - 16, 7);
		graphics.fillRect(x, y + 8, width, height - 16);
		if (style == 2)
		{
			graphics.setColor(borderColor);
			graphics.fillRect(x + 8, y, width - 16, 1);
			graphics.fillRect(x + 8, y + height - 1, width - 16, 1);
			graphics.fillRect(x, y + 8, 1, height - 16);
			graphics.fillRect(x + width - 1, y + 8, 1, height - 16);
			graphics.setColor(shadowColor);
			graphics.fillRect(x + 8, y + 1, width - 16, 1);
			graphics.fillRect(x + 8, y + height - 2, width - 16, 1);
			graphics.fillRect(x + 1, y + 8, 1, height - 16);
			graphics.fillRect(x + width - 2, y + 8, 1, height - 16);
		}
		else
		{
			graphics.setColor(borderColor);
			graphics.fillRect(x + 8, y, width - 16, 1);
			graphics.fillRect(x + 8, y + height - 1, width - 16, 1);
			graphics.fillRect(x, y + 8, 1, height - 16);
			graphics.fillRect(x + width - 1, y + 8, 1, height - 16);
			graphics.setColor(highlightColor);
			graphics.fillRect(x + 8, y + 1, width - 16, 3);
			graphics.fillRect(x + 8, y + height - 4, width - 16, 3);
			graphics.fillRect(x + 1, y + 8, 3, height - 16);
			graphics.fillRect(x + width - 4, y + 8, 3, height - 16);
			graphics.setColor(shadowColor);
			graphics.fillRect(x + 8, y + 1, width - 16, 1);
			graphics.fillRect(x + 8, y + height - 2, width - 16, 1);
			graphics.fillRect(x + 1, y + 8, 1, height - 16);
			graphics.fillRect(x + width - 2, y + 8, 1, height - 16);
		}
		// Corners use frame style*4 plus 0, 1, 2, 3 for top-left, top-right, bottom-left and
		// bottom-right; style 1 uses frames 4 to 7.
		sprites.drawFrame(0 + (style << 2), x, y, 0, graphics);
		sprites.drawFrame(1 + (style << 2), x + width - 8, y, 0, graphics);
		sprites.drawFrame(2 + (style << 2), x, y + height - 8, 0, graphics);
		sprites.drawFrame(3 + (style << 2), x + width - 8, y + height - 8, 0, graphics);
	}

	/**
	 * Draws each non-null label on the bottom row, at the left edge, the centre and the right
	 * edge, placed half a font line height below the top of that row, less 2 pixels.
	 */
	public static void drawSoftKeys(Graphics graphics, MenuButton leftButton, MenuButton centerButton, MenuButton rightButton)
	{
		int baseY;
		int y = (baseY = GameCanvas.screenHeight - GameCanvas.rowHeight) + ((TextUtil.font.lineHeight() >> 1) - 2);
		if (leftButton != null)
		{
			TextUtil.drawText(graphics, leftButton.text, 5, y, 0xFFFFFF, 0x000000, 4);
		}
		if (centerButton != null)
		{
			TextUtil.drawText(graphics, centerButton.text, GameCanvas.halfWidth, y, 0xFFFFFF, 0x000000, 1);
		}
		if (rightButton != null)
		{
			TextUtil.drawText(graphics, rightButton.text, GameCanvas.screenWidth - 5, y, 0xFFFFFF, 0x000000, 8);
		}
	}

	/**
	 * Anchor 3 is HCENTER|VCENTER, so the icon is centred on (x, y).
	 */
	public static void drawIcon(Graphics graphics, int x, int y)
	{
		graphics.drawImage(GameResources.instance.iconImage, x, y, 3);
	}

	/**
	 * Outlines the box, fills its inside, then draws an inner 1-pixel ring whose colour depends on
	 * selected.
	 */
	public static void drawBox(Graphics graphics, boolean selected, int x, int y, int width, int height)
	{
		graphics.setColor(5777416);
		graphics.drawRect(x, y, width, height);
		graphics.setColor(0xffffff);
		graphics.fillRect(x + 1, y + 1, width - 1, height - 1);
		if (selected)
		{
			graphics.setColor(7531990);
			graphics.drawRect(x + 1, y + 1, width - 2, height - 2);
		}
		else
		{
			graphics.setColor(0xf0a060);
			graphics.drawRect(x + 1, y + 1, width - 2, height - 2);
		}
	}

	/**
	 * The box is the title width plus 10 wide, never less than 20. The pointer uses transform 7
	 * (mirror, then rotate 90 degrees), which swaps its width and height, so its height is used to
	 * centre it under the box; offset moves it up.
	 */
	public static void drawTitleBar(Graphics graphics, int x, int y, int offset, String title)
	{
		int boxWidth = 20;
		if (TextUtil.font.measure(title) > 10)
		{
			boxWidth = TextUtil.font.measure(title) + 10;
		}
		drawBorderedRect(graphics, x, y, boxWidth, 22, 0xffffff, 0x000000, 0xffffff, 0xffffff, 1);
		TextUtil.drawText(graphics, title, x + 5, y + 3, 0x1545ab, 20);
		Image image = GameResources.instance.arrowImage;
		graphics.drawRegion(image, 0, 0, image.getWidth(), image.getHeight(), 7, x + boxWidth / 2 - image.getHeight() / 2, y + 24 - offset, 20);
	}

	/**
	 * Draws a 14-pixel square background starting 3 pixels up and left of (x, y): filled and
	 * outlined for style 2, otherwise cut from the top-left 15x15 of buttonImage. When selected, a
	 * 9x9 mark from buttonImage at (3, 20) is drawn at (x, y).
	 */
	public static void drawSelector(Graphics graphics, int x, int y, int width, int height, int style, boolean selected)
	{
		if (style == 2)
		{
			graphics.setColor(15769696);
			graphics.fillRect(x - 3, y - 3, 14, 14);
			graphics.setColor(5777416);
			graphics.drawRect(x - 3, y - 3, 13, 13);
		}
		else
		{
			graphics.drawRegion(GameResources.instance.buttonImage, 0, 0, 15, 15, 0, x - 3, y - 3, 20);
		}
		if (selected)
		{
			graphics.drawRegion(GameResources.instance.buttonImage, 3, 20, 9, 9, 0, x, y, 20);
		}
	}

	/**
	 * Leaves a 1-pixel outerColor border around an innerColor fill.
	 */
	public static void fillFrame(Graphics graphics, int x, int y, int width, int height, int style, int innerColor, int outerColor)
	{
		graphics.setColor(outerColor);
		graphics.fillRect(x, y, width, height);
		graphics.setColor(innerColor);
		graphics.fillRect(x + 1, y + 1, width - 2, height - 2);
	}
}
