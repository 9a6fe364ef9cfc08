/*
 * A menu button drawn as tile 9 from GameResources, its corner 10 pixels up and left of the point.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class MoveAnimalButton extends MenuButton {
   MoveAnimalButton(FarmScreen screen, String label, Action action) {
      super(label, action);
   }

   public final void drawLabel(Graphics g, int x, int y) {
      GameResources.instance.drawTile(g, 9, x - 10, y - 10, 0);
   }
}
