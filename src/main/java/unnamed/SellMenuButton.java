/*
 * MenuButton that passes text and action to its parent and paints sprite 5 from GameResources at
 * (x-10, y-10) as its label.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class SellMenuButton extends MenuButton {
   SellMenuButton(FarmScreen farm, String text, Action action) {
      super(text, action);
   }

   @Override
   public final void drawLabel(Graphics graphics, int x, int y) {
      GameResources.instance.drawSprite(graphics, 5, x-10, y-10, 0);
   }
}
