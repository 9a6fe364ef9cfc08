/*
 * Base for stock entries in item lists. It holds the count, kind and icon sprite, draws its name
 * wrapped inside a frame, and draws a detail popup with icon and count that is moved to stay on
 * screen.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public class InventoryItem extends ListItem {
   protected int index = 0;
   protected boolean visible = false;
   public boolean enabled;
   public int offsetX;
   public int minWidth;
   public int count;
   /** Catalog id of what a farm slot holds (pot or decoration), -1 when empty. */
   public int itemId;
   public byte kind;
   public ItemInfoPopup sprite;

   public void setVisible(boolean visible) {
      this.visible = visible;
   }

   public void drawBackground(Graphics g, int x, int y) {
   }

   public void drawIcon(Graphics g, int x, int y) {
      this.sprite.paintIcon(g, x, y);
   }

   public void drawFrame(Graphics g, int x, int y, int width, int height) {
      // Names wrap to the frame width less 2 pixels a side. Two or more lines start 7 pixels
      // higher and step 15, so two lines from y 0 sit at 11 and 26.
      String[] lines = TextUtil.wrapper.wrap(this.name, width - 4);
      y += 18;
      if(lines.length >= 2) {
         y -= 7;
         String[] lineArray = lines;
         int lineCount = lines.length;

         for(int lineIndex = 0; lineIndex < lineCount; ++lineIndex) {
            String line = lineArray[lineIndex];
            TextUtil.drawText(g, line, x + 2, y, 6);
            y += 15;
         }
      } else {
         TextUtil.drawText(g, this.name, x + 2, y, 6);
      }

   }

   public void drawItem(Graphics g, int x, int y) {
      int height = 50;
      if(50 < this.minWidth + 10) {
         height = this.minWidth + 10;
      }

      boolean shifted = false;
      // A popup that would reach past 20 pixels above the screen bottom is raised to end there and
      // moved 32 right. With screen height 320, y 280 and height 50, it moves to y 250.
      if(y + height > GameCanvas.screenHeight - 20) {
         y -= y + height - (GameCanvas.screenHeight - 20);
         x += 32;
         shifted = true;
      }

      // The 125-wide popup is pulled left to fit, plus 32 more when it was moved right above.
      if(x + 125 > GameCanvas.screenWidth) {
         x -= x + 125 - GameCanvas.screenWidth;
         if(shifted) {
            x -= 32;
         }
      }

      ChatBubble.drawFrame(g, x, y, 125, height, 0);
      this.drawIcon(g, x + 15, y + 20);
      y += 15;
      TextUtil.drawTextAligned(g, "Số lượng " + this.count, this.offsetX + x + 10, y, 0, 4);
   }
}
