/*
 * Draws frames from a vertical strip image where each frame is frameHeight pixels tall, stacked
 * top to bottom at x 0. drawFrame draws a chosen frame and ignores out-of-range indices, while
 * drawAnimated steps an internal counter that wraps at frameCount.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AnimatedImage {
   private int frameCount;
   private int currentFrame = 0;
   private Image image;
   public int frameWidth;
   public int frameHeight;
   private int imageHeight;

   public AnimatedImage() {
   }

   public AnimatedImage(Image image, int frameWidth, int frameHeight) {
      this.image = image;
      this.frameWidth = frameWidth;
      this.frameHeight = frameHeight;
      this.imageHeight = image.getHeight();
      // Integer division drops any partial frame at the bottom, e.g. a 100 px image with 32 px
      // frames gives 3 frames.
      this.frameCount = this.imageHeight / frameHeight;
      this.currentFrame = 0;
   }

   public final void drawFrame(int frame, int x, int y, int transform, Graphics g) {
      if (frame >= 0 && frame < this.frameCount) {
         g.drawRegion(this.image, 0, frame * this.frameHeight, this.frameWidth, this.frameHeight, transform, x, y, Graphics.TOP | Graphics.LEFT);
      }
   }

   public final void drawAnimated(int x, int y, int transform, Graphics g) {
      // The counter advances before drawing, so the first call shows frame 1, not frame 0, when
      // there are at least two frames.
      ++this.currentFrame;
      if (this.currentFrame >= this.frameCount) {
         this.currentFrame = 0;
      }

      g.drawRegion(this.image, 0, this.currentFrame * this.frameHeight, this.frameWidth, this.frameHeight, transform, x, y, Graphics.TOP | Graphics.LEFT);
   }
}
