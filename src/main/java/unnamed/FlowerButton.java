/*
 * A menu button drawn as the icon of the flower stock it offers.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class FlowerButton extends MenuButton {
    private final CropPlot flower;

    FlowerButton(FlowerPickerAction menu, String label, Action action, CropPlot flower) {
        super(label, action);
        this.flower = flower;
    }

    public final void drawLabel(Graphics g, int x, int y) {
        this.flower.drawIcon(g, x, y);
    }
}
