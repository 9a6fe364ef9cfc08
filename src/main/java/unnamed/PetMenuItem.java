/*
 * The pen menu's "Vật nuôi" button, drawn as small icon 0 like the pond's "Cho ăn".
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class PetMenuItem extends MenuButton {
   PetMenuItem(ShopMenuAction menu, String label, Action action) {
      super(label, action);
   }

   public final void drawLabel(Graphics g, int x, int y) {
      GameResources.instance.drawSmallIcon(g, 0, x - 10, y - 10);
   }
}
