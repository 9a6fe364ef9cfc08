/*
 * A menu button drawn as slot image 1 from GameResources, with its corner 10 pixels up and left of
 * the point.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class ShopMenuItem extends MenuButton {
   ShopMenuItem(FarmMenuAction menu, String label, Action action) {
      super(label, action);
   }

   public final void drawLabel(Graphics g, int x, int y) {
      GameResources.instance.drawSlot(g, 1, x - 10, y - 10);
   }
}
