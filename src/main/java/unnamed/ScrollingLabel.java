/*
 * Scrolls a one-line label inside a 130-pixel window when it is wider than that, keeping its
 * position and speed in a Cloud object. paintLabel draws the label at the Cloud's current x and y.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ScrollingLabel {
	private Cloud bar;

	private int maxWidth;

	private String label;

	private int minX;

	private int textWidth;

	public ScrollingLabel() {
	}

	public ScrollingLabel(int x, int y, int width, String text) {
		// The label starts at x 3, the same value as minX, so update begins at the right end of
		// its range.
		this.bar = new Cloud(3, y);
		this.maxWidth = 130;
		this.label = text;
		this.textWidth = TextUtil.font.stringWidth(text);
		this.minX = 3;
	}

	public final void setValueA(int value) {
		this.bar.x = 3;
	}

	public final void setValueB(int y) {
		this.bar.y = y;
	}

	public final void setLabel(String text) {
		this.label = text;
		this.textWidth = TextUtil.font.stringWidth(text);
	}

	public final void setAnimating(boolean animating) {
		this.bar.speed = 1;
	}

	public final void paintLabel(Graphics g, int style) {
		TextUtil.drawText(g, this.label, this.bar.x, this.bar.y, style, 6);
	}

	// scrolls a label wider than maxWidth back and forth
	public final void update() {
		// With a text width of 200, x runs from 3 down to 3-200+130 = -67, reverses and climbs
		// back to 3; a label that fits is pinned at minX.
		if (this.textWidth > this.maxWidth) {
			this.bar.x -= this.bar.speed;
			if (this.bar.x < this.minX - this.textWidth + this.maxWidth) {
				this.bar.x = this.minX - this.textWidth + this.maxWidth;
				this.bar.speed = -this.bar.speed;
			}

			if (this.bar.x > this.minX) {
				this.bar.x = this.minX;
				this.bar.speed = -this.bar.speed;
			}
		} else {
			this.bar.x = this.minX;
		}

	}
}
