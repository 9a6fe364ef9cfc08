/*
 * A menu button drawn as badge 2 from GameResources, its corner 10 pixels up and left of the
 * point.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class SlotOneItem extends MenuButton {
	SlotOneItem(FarmScreen screen, String label, Action action) {
		super(label, action);
	}

	public final void drawLabel(Graphics g, int x, int y) {
		GameResources.instance.drawBadge(g, 2, x - 10, y - 10, 0);
	}
}
