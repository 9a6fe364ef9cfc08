/*
 * An inventory entry drawn as a progress row: a star, the wrapped name, and "currentValue / count"
 * aligned to the right. setValue takes count from a comma list, and kind decides which field holds
 * it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TextStatBar extends InventoryItem {
	public int currentValue;
	public final void setValue(String value) {
		// Kinds 1, 3 and 4 take count from field 1, kind 2 from field 2, and kinds 5-7 from the
		// whole string; "7,12" for kind 1 gives 12. Any other kind leaves count unchanged.
		switch(this.kind) {
		case 1:
		case 3:
		case 4:
			String[] parts;
			Integer.parseInt((parts = TextUtil.split(value, ","))[0]);
			this.count = Integer.parseInt(parts[1]);
			break;
		case 2:
			String[] fields;
			Integer.parseInt((fields = TextUtil.split(value, ","))[0]);
			Integer.parseInt(fields[1]);
			this.count = Integer.parseInt(fields[2]);
			break;
		case 5:
		case 6:
		case 7:
			this.count = Integer.parseInt(value);
		}

	}

	public final void drawItem(Graphics g, int x, int y) {
	}

	public final void drawFrame(Graphics g, int x, int y, int width, int height) {
		int textY = y + 18;
		Image star = GameResources.instance.starImage;
		g.drawImage(star, x + 5, textY, 6);
		// Once the goal is reached, a badge is drawn and currentValue is clamped to count, so the
		// text never reads past, for example, "5 / 5".
		if (this.currentValue >= this.count) {
			GameResources.instance.drawBadge(g, 1, x + 8, y + 10, 0);
			this.currentValue = this.count;
		}

		String progress = (new StringBuffer()).append(this.currentValue).append(" / ").append(this.count).toString();
		TextUtil.drawText(g, progress, x + width - 5, textY - 10, 8);
		// The name gets the width left after the progress text, the star and 20 pixels of margin.
		int nameWidth = width - TextUtil.font.stringWidth(progress) - 20 - star.getWidth();
		String[] lines;
		// When the name wraps to two or more lines, the text starts 7 pixels higher and each line
		// steps down 15 pixels.
		if ((lines = TextUtil.wrapper.wrap(this.name, nameWidth)).length >= 2) {
			textY -= 7;
			String[] wrapped = lines;
			int lineCount = lines.length;

			for(int i = 0; i < lineCount; ++i) {
				String line = wrapped[i];
				TextUtil.drawText(g, line, x + 10 + star.getWidth(), textY, 6);
				textY += 15;
			}

		} else {
			TextUtil.drawText(g, this.name, x + 10 + star.getWidth(), textY, 6);
		}
	}

	public final void drawIcon(Graphics g, int x, int y) {
	}
}
