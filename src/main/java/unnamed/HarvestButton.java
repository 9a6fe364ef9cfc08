/*
 * A menu button drawn as small icon 1 from GameResources, its corner 10 pixels up and left of the
 * given point.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class HarvestButton extends MenuButton {

    HarvestButton(FarmMenuAction farmMenuAction, String label, Action action) {
        super(label, action);
    }

    @Override
    public final void drawLabel(Graphics g, int x, int y) {
        GameResources.instance.drawSmallIcon(g, 1, x - 10, y - 10);
    }
}
