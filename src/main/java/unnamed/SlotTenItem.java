package unnamed;

import javax.microedition.lcdui.Graphics;

final class SlotTenItem extends MenuButton {
   SlotTenItem(FarmScreen screen, String label, Action action) {
      super(label, action);
   }

   public final void drawLabel(Graphics g, int x, int y) {
      GameResources.instance.drawTile(g, 10, x - 10, y - 10, 0);
   }
}
