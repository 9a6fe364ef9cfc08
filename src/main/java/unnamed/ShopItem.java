/*
 * A menu button drawn as the icon of the fish it offers.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class ShopItem extends MenuButton {
   private final FishData fish;

   ShopItem(FishPondScreen pond, String label, Action action, FishData fish) {
      super(label, action);
      this.fish = fish;
   }

   public final void drawLabel(Graphics g, int x, int y) {
      this.fish.paintIcon(g, x, y);
   }
}
