/*
 * A menu button that draws an icon panel as its label, placed half a tile frame width right of x,
 * less 8 pixels.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class IconMenuItem extends MenuButton {
   private final ContentPanel icon;

   IconMenuItem(FeedListener listener, String text, Action action, ContentPanel icon) {
      super(text, action);
      this.icon = icon;
   }

   public final void drawLabel(Graphics g, int x, int y) {
      this.icon.drawIcon(g, x + GameResources.instance.tileSet.frameWidth / 2 - 8, y);
   }
}
