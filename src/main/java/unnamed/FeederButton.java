/*
 * Menu button whose label is drawn as the icon of the bird feeder it holds instead of as text. The
 * menu argument is accepted but not stored.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class FeederButton extends MenuButton {

    FeederButton(PotPickerAction menu, String label, Action action, BirdFeeder feeder) {
        super(label, action);

        this.feeder = feeder;
    }

    public final void drawLabel(Graphics g, int x, int y) {
        feeder.drawIcon(g, x, y);
    }

    private final BirdFeeder feeder;
}
