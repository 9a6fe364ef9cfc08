/*
 * Base for screens with three soft keys; it draws their labels along the bottom and runs their
 * actions from a touch or key press.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import main.GameCanvas;

public abstract class MenuScreen {
   MenuButton leftItem;
   MenuButton centerItem;
   MenuButton rightItem;

   public void paint(Graphics g) {
      // Undoing any translation and resetting the clip lets the labels draw in screen coordinates,
      // whatever state the subclass left.
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
      if(this.leftItem != null) {
         TextUtil.drawText(g, this.leftItem.text, 5, GameCanvas.screenHeight - 16, 4);
      }

      if(this.centerItem != null) {
         TextUtil.drawText(g, this.centerItem.text, GameCanvas.halfWidth, GameCanvas.screenHeight - 16, 1);
      }

      if(this.rightItem != null) {
         TextUtil.drawText(g, this.rightItem.text, GameCanvas.screenWidth - 5, GameCanvas.screenHeight - 16, 8);
      }

   }

   /**
    * No-op by default; subclasses may override it.
    */
   public void onKey(int keyCode) {
   }

   public void handleInput() {
      int i;
      // Each of the three 40x22 button rectangles maps to left, centre and right in that order.
      // The release flag is cleared after the scan, so one release fires once.
      if(GameCanvas.pointerReleasedFlag) {
         // soft buttons: 0 = left, 1 = center, 2 = right
         for(i = 0; i < 3; ++i) {
            if(GameCanvas.isPointerInRect(BaseScreen.buttons[i].x, BaseScreen.buttons[i].y, 40, 22)) {
               switch(i) {
               case 0:
                  if(this.leftItem != null && this.leftItem.action != null) {
                     this.leftItem.action.execute();
                  }
                  break;
               case 1:
                  if(this.centerItem != null && this.centerItem.action != null) {
                     this.centerItem.action.execute();
                  }
                  break;
               case 2:
                  if(this.rightItem != null && this.rightItem.action != null) {
                     this.rightItem.action.execute();
                  }
               }
            }
         }

         GameCanvas.pointerReleasedFlag = false;
      }

      // Key flag 5 runs the centre action, 12 the left and 13 the right. Each flag is cleared
      // before its action runs, so a press is handled only once.
      if(GameCanvas.keyStateFlags[5]) {
         GameCanvas.keyStateFlags[5] = false;
         if(this.centerItem != null && this.centerItem.action != null) {
            this.centerItem.action.execute();
         }
      }

      if(GameCanvas.keyStateFlags[12]) {
         GameCanvas.keyStateFlags[12] = false;
         if(this.leftItem != null && this.leftItem.action != null) {
            this.leftItem.action.execute();
         }
      }

      if(GameCanvas.keyStateFlags[13]) {
         GameCanvas.keyStateFlags[13] = false;
         if(this.rightItem != null && this.rightItem.action != null) {
            this.rightItem.action.execute();
         }
      }

   }
}
