/*
 * Draws a small vertical slider at a random spot in the design area. It draws a track image, then
 * a line from near the top down to the current timer value, then a thumb at the end of that line.
 * In state 3 it also draws an animated frame under the thumb. The images come from the shared
 * GameResources; reset puts the timer back to 10 and the state to 1, and toggleFrame switches the
 * frame that drawSlider passes to the animator.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameCanvas;

public final class FishingPlayer {
   public Cloud position;
   public int headerHeight;
   public int width;
   public int height;
   public int maxX;
   public int maxY;
   public int state;
   public int timer;
   private int frame;
   private Image trackImage;
   public Image thumbImage;
   private AnimatedImage animator;

   public FishingPlayer() {
      this.frame = 1;
      this.trackImage = GameResources.instance.trackImage;
      this.thumbImage = GameResources.instance.thumbImage;
      this.animator = GameResources.instance.sliderAnimator;
      this.width = this.trackImage.getWidth();
      this.height = this.trackImage.getHeight();
      this.maxX = GameCanvas.designWidth;
      this.maxY = GameCanvas.designHeight;
      this.headerHeight = GameResources.instance.headerImage.getHeight();
      this.position = new Cloud();
      // The random placement keeps the whole track inside the width and at least one track height
      // below the header.
      this.position.x = GameUtils.randomRange(0, this.maxX - this.width);
      this.position.y =
         GameUtils.randomRange(this.headerHeight + this.height, this.maxY);
      this.reset();
   }

   public final void reset() {
      this.timer = 10;
      this.state = 1;
   }

   public final void toggleFrame() {
      // Alternates frame between 1 and 0, starting from 1.
      this.frame = 1 - this.frame;
   }

   public final void drawSlider(Graphics
      graphics) {
      graphics.drawImage(this.trackImage, this.position.x, this.position.y, 0);
      graphics.setColor(16777215);
      // The line runs 6 pixels in from the track's right edge; with timer 10 it spans y+2 to y+10,
      // and the thumb drawn next is centred on it at that lower end.
      graphics.drawLine(
         this.position.x + this.width - 6,
         this.position.y + 2,
         this.position.x + this.width - 6,
         this.position.y + this.timer
      );
      graphics.drawImage(
         this.thumbImage,
         this.position.x + this.width - 6 - this.thumbImage.getWidth() / 2,
         this.position.y + this.timer,
         0
      );
      // Only state 3 adds the animation, drawn 4 pixels left of the line and just below the thumb.
      if (this.state == 3) {
         this.animator.drawFrame(
            this.frame,
            this.position.x + this.width - 6 - 4,
            this.position.y + this.timer + this.thumbImage.getHeight(),
            5,
            graphics
         );
      }
   }
}
