/*
 * Menu button whose label is drawn as GameResources slot 2, placed 10 pixels up and left of the
 * given centre point.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class StorageIconButton extends MenuButton {

    StorageIconButton(FarmScreen farmScreen, String label, Action action) {
        super(label, action);
    }

    public final void drawLabel(Graphics g, int centerX, int centerY) {
        GameResources.instance.drawSlot(g, 2, centerX - 10, centerY - 10);
    }
}
