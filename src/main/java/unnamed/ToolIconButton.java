package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Button subtype that draws a tool icon instead of plain text labels.
 * The tool icon is rendered using {@link GameResources} resource 13.
 */
final class ToolIconButton extends MenuButton {

    /**
     * Constructs a tool icon button.
     *
     * @param farmScreen parent screen (unused)
     * @param label      label text (not rendered; icon drawn instead)
     * @param action     click action to run when pressed
     */
    ToolIconButton(FarmScreen farmScreen, String label, Action action) {
        super(label, action);
    }

    @Override
    public final void drawLabel(Graphics g, int centerX, int centerY) {
        // Draw a tool icon offset so it roughly centers on the button center
        GameResources.instance.drawTile(g, 13, centerX - 10, centerY - 10, 0);
    }
}
