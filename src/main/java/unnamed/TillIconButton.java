/*
 * Menu button whose label is drawn as GameResources sprite 6, placed 10 pixels up and left of the
 * given point.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class TillIconButton extends MenuButton {
    TillIconButton(FarmScreen farm, String text, Action action) {
        super(text, action);
    }

    @Override
    public final void drawLabel(Graphics graphics, int x, int y) {
        GameResources.instance.drawSprite(graphics, 6, x-10, y-10, 0);
    }
}
