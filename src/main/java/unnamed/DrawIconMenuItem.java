/*
 * Menu button that draws a slot image in place of its text, passing 1 and a position moved 10
 * pixels up and left.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class DrawIconMenuItem extends MenuButton {
    DrawIconMenuItem(ShopMenuAction shop, String label, Action action) {
        super(label, action);
    }

    @Override
    public final void drawLabel(Graphics graphics, int x, int y) {
        GameResources.instance.drawSlot(graphics, 1, x - 10, y - 10);
    }
}
