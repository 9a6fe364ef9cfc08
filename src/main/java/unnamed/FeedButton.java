/*
 * A menu button whose label is drawn as small icon 0 of GameResources, 10 pixels up and left of
 * the point.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class FeedButton extends MenuButton {

    FeedButton(FarmMenuAction farmMenuAction, String label, Action action) {
        super(label, action);
    }

    @Override
    public final void drawLabel(Graphics g, int x, int y) {
        GameResources.instance.drawSmallIcon(g, 0, x - 10, y - 10);
    }
}
