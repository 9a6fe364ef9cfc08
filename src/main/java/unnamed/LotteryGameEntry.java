/*
 * A menu button drawn as slot 12 from GameResources, its corner 10 pixels up and left of the given
 * point.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class LotteryGameEntry
        extends MenuButton {
    LotteryGameEntry(Player player, String label, Action action) {
        super(label, action);
    }

    @Override
    public final void drawLabel(Graphics g, int x, int y) {
        GameResources.instance.drawSlot(g, 12, x - 10, y - 10);
    }
}
