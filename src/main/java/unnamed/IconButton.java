/*
 * MenuButton drawn as GameResources slot 1 placed 10 pixels up and left of the point, ignoring its
 * text.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class IconButton extends MenuButton {

	IconButton(FarmScreen owner, String label, Action action) {
		super(label, action);
	}


	public final void drawLabel(Graphics g, int x, int y) {
		GameResources.instance.drawSlot(g, 1, x - 10, y - 10);
	}
}
