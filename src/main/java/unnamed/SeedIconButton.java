package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Button subtype that draws a seed icon instead of plain text labels.
 * The seed icon is rendered using {@link GameResources} resource 11.
 */
final class SeedIconButton extends MenuButton {

    /**
     * Constructs a seed icon button.
     *
     * @param farmScreen parent screen (unused)
     * @param label      label text (not rendered; icon drawn instead)
     * @param action     click action to run when pressed
     */
    SeedIconButton(FarmScreen farmScreen, String label, Action action) {
        super(label, action);
    }

    @Override
    public final void drawLabel(Graphics g, int centerX, int centerY) {
        // Draw a seed icon offset so it roughly centers on the button center
        GameResources.instance.drawTile(g, 11, centerX - 10, centerY - 10, 0);
    }
}
