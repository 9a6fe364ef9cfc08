/*
 * A menu button drawn as tile 13 from GameResources, its corner 10 pixels up and left of the given
 * point.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class SlotThirteenItem extends MenuButton {
   SlotThirteenItem(FarmScreen screen, String label, Action action) {
      super(label, action);
   }

   public final void drawLabel(Graphics g, int x, int y) {
      GameResources.instance.drawTile(g, 13, x - 10, y - 10, 0);
   }
}
