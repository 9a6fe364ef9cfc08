/*
 * A menu button drawn as tile 3 from GameResources, 10 pixels up and left of the point; the owner
 * argument is ignored.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class WaterAllIconButton extends MenuButton {
	WaterAllIconButton(final FarmScreen owner, final String label, final Action callback) {
		super(label, callback);
	}
	
	
	public final void drawLabel(final Graphics g, final int x, final int y) {
		GameResources.instance.drawTile(g,3,x - 10,y - 10,0);
	}
}
