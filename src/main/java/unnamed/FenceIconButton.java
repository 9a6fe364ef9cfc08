package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Button subtype that draws a fence icon instead of plain text labels.
 * The fence icon is rendered using {@link GameResources} resource 8.
 */
final class FenceIconButton extends MenuButton {

    /**
     * Constructs a fence icon button.
     *
     * @param farmScreen parent screen (unused)
     * @param label      label text (not rendered; icon drawn instead)
     * @param action     click action to run when pressed
     */
    FenceIconButton(FarmScreen farmScreen, String label, Action action) {
        super(label, action);
    }

    @Override
    public final void drawLabel(Graphics g, int centerX, int centerY) {
        // Draw the fence icon at (center - 10, center - 10) so it sits near button center
        GameResources.instance.drawTile(g, 8, centerX - 10, centerY - 10, 0);
    }
}
