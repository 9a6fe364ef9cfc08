/*
 * Menu button that draws an icon from its ContentPanel instead of a text label.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class ActionItem extends MenuButton {
    private final ContentPanel iconOwner;

    ActionItem(FishingScene scene, String label, Action action, ContentPanel iconOwner) {
        super(label, action);
        this.iconOwner = iconOwner;
    }

    @Override
    public final void drawLabel(Graphics graphics, int x, int y) {
        // With 21-pixel button frames the icon lands at x + 2, since 21 / 2 is 10 and 10 minus 8
        // is 2.
        this.iconOwner.drawIcon(graphics, x + GameResources.instance.tileSet.frameWidth / 2 - 8, y);
    }
}
