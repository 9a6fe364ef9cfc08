/*
 * Singleton scrollbar thumb. setValues sets its size and position from the content size;
 * updateFill moves it as the scroll changes, and draw paints a 4-pixel-wide thumb only when
 * something changed.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ProgressBar {
   private static ProgressBar instance;
   private int total = 0;
   private int barHeight;
   private int fillOffset;
   private int percent = 100;
   private int fillWidth;
   /**
    * Static, so shared through the singleton; set by setValues and read by updateFill and draw.
    */
   private static boolean hidden;
   private static boolean dirty;

   public static ProgressBar getInstance() {
      if(instance == null) {
         instance = new ProgressBar();
      }

      return instance;
   }

   public final void setValues(int height, int contentSize, int scroll) {
      this.barHeight = height;
      this.percent = 100;
      this.total = contentSize - height;
      if(contentSize > height) {
         // Thumb length as a percentage of the bar, at least 2. Example: height 100 and content
         // 400 give 25, with total 300; scroll 150 gives fillWidth 50, travel 75 and offset 37.
         this.percent = height * 100 / contentSize;
         if(this.percent < 2) {
            this.percent = 2;
         }

         this.fillWidth = scroll * 100 / this.total;
         int travel = height - height * this.percent / 100;
         this.fillOffset = this.fillWidth * travel / 100;
      }

      // hidden when the content is no taller than the bar
      hidden = this.total + height <= height;
      dirty = true;
   }

   public final void updateFill(int position, int previous) {
      if(!hidden) {
         this.fillWidth = position * 100 / this.total;
         int travel = this.barHeight - this.barHeight * this.percent / 100;
         this.fillOffset = this.fillWidth * travel / 100;
         // The offset is clamped to barHeight - 3 here but not in setValues.
         if(this.fillOffset > this.barHeight - 3) {
            this.fillOffset = this.barHeight - 3;
         }

         // Redraws only when the position moved, so draw skips frames where the scroll is
         // unchanged.
         if(position != previous) {
            dirty = true;
         } else {
            dirty = false;
         }

      }
   }

   public final void draw(Graphics g, int x, int y) {
      if(!hidden && dirty) {
         g.setClip(x, y, 4, this.barHeight);
         g.setColor(5512199);
         g.fillRect(x, y + 1 + this.fillOffset, 4, this.barHeight * this.percent / 100 - 2);
      }

   }

   static {
      dirty = hidden = false;
   }
}
