/*
 * A menu button whose label is drawn as slot 11 of GameResources, 10 pixels up and left; the
 * player is ignored.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class FishingButton
        extends MenuButton {

    FishingButton(Player player, String label, Action action) {
        super(label, action);
    }

    @Override
    public final void drawLabel(Graphics g, int x, int y) {
        GameResources.instance.drawSlot(g, 11, x - 10, y - 10);
    }
}
