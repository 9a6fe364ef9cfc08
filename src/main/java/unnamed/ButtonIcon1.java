package unnamed;

import javax.microedition.lcdui.Graphics;

final class ButtonIcon1 extends MenuButton {

    ButtonIcon1(FarmMenuAction farmMenuAction, String label, Action action) {
        super(label, action);
    }

    @Override
    public final void drawLabel(Graphics g, int x, int y) {
        GameResources.instance.drawSmallIcon(g, 1, x - 10, y - 10);
    }
}
