package unnamed;

import javax.microedition.lcdui.Graphics;

final class ButtonIcon11
        extends MenuButton {

    ButtonIcon11(Player player, String label, Action action) {
        super(label, action);
    }

    @Override
    public final void drawLabel(Graphics g, int x, int y) {
        GameResources.instance.drawSlot(g, 11, x - 10, y - 10);
    }
}
