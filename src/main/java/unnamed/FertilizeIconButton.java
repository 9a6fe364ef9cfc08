/*
 * A menu button drawn as tile 12 of GameResources, 10 pixels up and left of the given center; the
 * farm screen is ignored.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class FertilizeIconButton extends MenuButton {

    FertilizeIconButton(FarmScreen farmScreen, String label, Action action) {
        super(label, action);
    }

    public final void drawLabel(Graphics g, int centerX, int centerY) {
        GameResources.instance.drawTile(g, 12, centerX - 10, centerY - 10, 0);
    }
}
