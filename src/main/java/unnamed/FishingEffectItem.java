/*
 * A list item that draws its icon and then a short sparkle burst at three points. update counts
 * ticks and restarts the burst at an interval set by the item id, while drawBackground advances
 * the burst frames. drawFrame draws nothing.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class FishingEffectItem extends InventoryItem
{
	private static AnimatedImage sparkleSprite;
	private int frameIndex = 0;
	private int frameTick = 0;
	private static byte[] frameSequence;
	static {
		sparkleSprite = new AnimatedImage(GameResources.instance.effectSheets[2], 7, 7);
		// Seven steps play frames 0 to 3 and back down.
		frameSequence = new byte[] { 0, 1, 2, 3, 2, 1, 0};
	}
	
	public FishingEffectItem()
	{
		this.offsetX = 21;
		this.minWidth = 21;
		this.index = 0;
	}

	public final void drawIcon(Graphics g, int x, int y)
	{
		// Item id -99 draws a placeholder icon offset 5 pixels up and left.
		if (this.itemId == -99) {
			g.drawImage(GameResources.instance.placeholderIcon, x - 5, y - 5, Graphics.TOP | Graphics.LEFT);
		} else if (this.sprite != null) {
			this.sprite.paintIcon(g, x, y);
		}
	}

	public final void drawFrame(Graphics g, int x, int y, int w, int h)
	{
	}
	
	public final void update()
	{
		// At id -1 the counter freezes, and the burst never restarts. Otherwise the burst restarts
		// after more than 100 + id*3 ticks; id 2 restarts after tick 106 is passed.
		if (this.itemId != -1)
		{
			this.index++;
			if (this.index > 100 + this.itemId * 3)
			{
				this.index = 0;
				this.frameIndex = 0;
			}
		}
	}

	public final void drawBackground(Graphics g, int x, int y)
	{
		x -= 10;
		if (this.visible) {
			GameResources.instance.drawSelection(g, 0, x, y + this.minWidth / 2, 3);
		}
		if (this.itemId >= 0)
		{
			super.drawIcon(g, x + 15, y + 5);
			// The burst advances one step every third draw, not on update, so its seven steps take
			// 21 draws and then stop until update resets frameIndex.
			if (this.frameIndex < 7) {
				sparkleSprite.drawFrame(frameSequence[this.frameIndex], x + 10, y + 5, 0, g);
				sparkleSprite.drawFrame(frameSequence[this.frameIndex], x + 5, y, 0, g);
				sparkleSprite.drawFrame(frameSequence[this.frameIndex], x, y + 10, 0, g);
				this.frameTick++;
				if (this.frameTick > 2) {
					this.frameIndex++;
					this.frameTick = 0;
				}
			}
		}
	}
}
