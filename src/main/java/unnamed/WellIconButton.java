package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Button subtype that draws a well (water) icon instead of plain text labels.
 * The well icon is rendered using {@link GameResources} resource 2.
 */
final class WellIconButton extends MenuButton {

    /**
     * Constructs a well icon button.
     *
     * @param farmScreen parent screen (unused)
     * @param label      label text (not rendered; icon drawn instead)
     * @param action     click action to run when pressed
     */
    WellIconButton(FarmScreen farmScreen, String label, Action action) {
        super(label, action);
    }

    @Override
    public final void drawLabel(Graphics g, int centerX, int centerY) {
        // Draw the well icon near the center of the button bounds
        GameResources.instance.drawTile(g, 2, centerX - 10, centerY - 10, 0);
    }
}
