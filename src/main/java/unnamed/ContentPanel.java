package unnamed;

import javax.microedition.lcdui.Graphics;

/** A panel item with a fixed 24 by 24 layout. */
public final class ContentPanel extends InventoryItem {

    public ContentPanel() {
        offsetX = 24;
        minWidth = 24;
    }
        /** Displays the panel. */
    public final void drawIcon(Graphics g, int dx, int dy) {
        // draw the panel
        super.drawIcon(g, dx, dy);
    }
}
