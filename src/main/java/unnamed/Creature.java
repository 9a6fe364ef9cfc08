/*
 * Models a wandering animal on the farm screen: it bounces around the screen and may stop where
 * its lower edge meets one of the shared platform heights. It also draws itself, plus a list-row
 * form and an icon form for menus. update() moves it and advances the animation. paint() draws the
 * current frame, flipped by direction, and for id 6 a periodic overlay from GameResources. The
 * hungry flag freezes movement and switches the sprite to its resting frame.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import main.GameCanvas;

public final class Creature extends InventoryItem {
   /**
    * Y values of platforms, shared by every creature; update() compares them by exact equality
    * with the creature's lower edge less 10 pixels.
    */
   public static int[] platforms;
   /**
    * Maps the frame counter (0..4) to sprite-sheet rows: counters 0-3 give the walk cycle 1,2,3,2,
    * and counter 4 gives row 0, the resting frame.
    */
   private static int[] FRAME_SEQUENCE = new int[]{1, 2, 3, 2, 0};
   public Cloud position = new Cloud();
   public AnimatedImage sprite2;
   /**
    * 1 while dx is zero or positive and 0 while it is negative; paint() uses it to pick the draw
    * flag (0 or 2) and the overlay offset.
    */
   private int state;
   private int frame;
   private int pose;
   private int frameTimer;
   /**
    * Counts paint() calls for the id 6 overlay; it restarts after passing 30.
    */
   private int idleTimer;
   /**
    * 0 while roaming, 1 while stopped on a platform; when stopped, position is not changed and the
    * frame stays at 4.
    */
   private int facing;
   public boolean hungry;
   /**
    * Counts update() calls while stopped; after more than 100 a coin flip decides whether to move
    * again.
    */
   private int moveTimer = 0;
   /**
    * Right-hand bounce limit, computed once in the constructor from the screen width and the frame
    * width.
    */
   private int maxX;
   public short speedX;
   public short speedY;
   public int level;
   public int itemId;

   public final void setPosition(int x, int y) {
      this.position.x = x;
      this.position.y = y;
   }

   /**
    * Draws a list row: the icon centred at (x+18, y+18), the name, a hunger label 40 pixels from
    * the right edge, and, when level is non-zero, the level in parentheses followed by the
    * fertilizer icon for itemId.
    */
   public final void drawFrame(Graphics g, int x, int y, int width, int height) {
      this.drawIcon(g, x + 18, y + 18);
      TextUtil.drawText(g, this.name, x + 36 + 5, y + 18, 6);
      if(this.hungry) {
         TextUtil.drawColoredText(g, "Đói", x + width - 40, y + 18, 16711680, 0, 6);
      } else {
         TextUtil.drawColoredText(g, "No", x + width - 40, y + 18, '\uff00', 0, 6);
      }

      if(this.level != 0) {
         TextUtil.drawColoredText(g, (new StringBuffer()).append("(").append(this.level).append(")").toString(), x + 36 + 20 + TextUtil.stringWidth(this.name), y + 18 + 10, 16711680, 0, 6);
         FertilizerInfo fertilizer;
         // With no fertilizer for itemId, the level text still shows but no icon is drawn.
         if((fertilizer = ItemDataStore.getInstance().findFertilizer(this.itemId)) == null) {
            return;
         }

         fertilizer.paintIcon(g, x + 36 + 25 + TextUtil.stringWidth(this.name), y + 10);
      }

   }

   /**
    * Draws only the top row of the sheet, centred on (x, y) by hand, since anchor 20 is TOP|LEFT;
    * ids outside the bird list draw nothing.
    */
   public final void drawIcon(Graphics g, int x, int y) {
      if(this.id - 1 < ItemDataStore.getInstance().getBirds().size()) {
         Image image;
         // the sprite sheet holds four frames stacked vertically
         int frameHeight = (image = ItemDataStore.getInstance().getImage(this.sprite.item.imageId)).getHeight() / 4;
         // Ids 3, 4 and 5 are raised by 10, 8 and 8 pixels, so their icons line up with the
         // others.
         if(this.id == 3) {
            g.drawRegion(image, 0, 0, image.getWidth(), frameHeight, 0, x - image.getWidth() / 2, y - frameHeight / 2 - 10, 20);
         } else if(this.id == 4) {
            g.drawRegion(image, 0, 0, image.getWidth(), frameHeight, 0, x - image.getWidth() / 2, y - frameHeight / 2 - 8, 20);
         } else if(this.id == 5) {
            g.drawRegion(image, 0, 0, image.getWidth(), frameHeight, 0, x - image.getWidth() / 2, y - frameHeight / 2 - 8, 20);
         } else {
            g.drawRegion(image, 0, 0, image.getWidth(), frameHeight, 0, x - image.getWidth() / 2, y - frameHeight / 2, 20);
         }
      }

   }

   /**
    * Ids within the bird list get a sheet split into four equal rows; any other id gets an empty
    * AnimatedImage. The start position is random within the screen.
    */
   public Creature(int id) {
      if(id - 1 < ItemDataStore.getInstance().getBirds().size()) {
         this.sprite = ItemDataStore.getInstance().findBird(id);
         Image image = ItemDataStore.getInstance().getImage(this.sprite.item.imageId);
         this.sprite2 = new AnimatedImage(image, image.getWidth(), image.getHeight() / 4);
      } else {
         this.sprite2 = new AnimatedImage();
      }

      this.offsetX = 40;
      this.minWidth = 40;
      this.state = 1;
      this.frameTimer = 0;
      this.frame = 0;
      this.position.x = Math.abs(GameUtils.randomInt(GameCanvas.screenWidth));
      this.position.y = Math.abs(GameUtils.randomInt(GameCanvas.screenHeight));
      this.position.dx = 3;
      this.position.dy = 2;
      this.facing = 0;
      this.id = id;
      // Needs sprite2 to be set first: with a screen 240 wide and a frame 40 wide, maxX is 240 -
      // 40 - 10 = 190.
      this.maxX = GameCanvas.screenWidth - this.sprite2.frameWidth - 10;
   }

   /**
    * Both branches draw the same frame and differ only in the draw flag and the overlay x offset:
    * +31 when state is 1, -20 when state is 0.
    */
   public final void paint(Graphics g) {
      if(this.state == 1) {
         this.sprite2.drawFrame(FRAME_SEQUENCE[this.frame], this.position.x, this.position.y, 0, g);
         if(this.id == 6) {
            ++this.idleTimer;
            if(this.idleTimer > 20) {
               // Over each cycle of 31 calls, the overlay shows only while idleTimer is 21-30:
               // pose 0 for 21-25 and pose 1 for 26-30. At 31 it resets without drawing.
               if(this.idleTimer > 30) {
                  this.pose = 0;
                  this.idleTimer = 0;
               } else {
                  if(this.idleTimer > 25) {
                     if(this.pose != 1) {
                        this.pose = 1;
                     }
                  } else if(this.pose != 5) {
                     this.pose = 0;
                  }

                  // A stopped creature (facing 1) gets its overlay 4 pixels lower.
                  if(this.facing == 1) {
                     GameResources.instance.draw(g, this.pose, this.position.x + 31, this.position.y + 25, 0);
                  } else {
                     GameResources.instance.draw(g, this.pose, this.position.x + 31, this.position.y + 21, 0);
                  }
               }
            }
         }
      } else {
         this.sprite2.drawFrame(FRAME_SEQUENCE[this.frame], this.position.x, this.position.y, 2, g);
         if(this.id == 6) {
            ++this.idleTimer;
            if(this.idleTimer > 20) {
               if(this.idleTimer > 30) {
                  this.pose = 0;
                  this.idleTimer = 0;
               } else {
                  if(this.idleTimer > 25) {
                     if(this.pose != 1) {
                        this.pose = 1;
                     }
                  } else if(this.pose != 5) {
                     this.pose = 0;
                  }

                  if(this.facing == 1) {
                     GameResources.instance.draw(g, this.pose, this.position.x - 20, this.position.y + 25, 2);
                  } else {
                     GameResources.instance.draw(g, this.pose, this.position.x - 20, this.position.y + 21, 2);
                  }
               }
            }
         }
      }

      // The hunger label is drawn above the sprite, centred on its width, whatever the state.
      if(this.hungry) {
         TextUtil.drawColoredText(g, "Đói", this.position.x + this.sprite2.frameWidth / 2, this.position.y, 16711680, 0, 3);
      }

   }

   public final void update() {
      // A hungry creature does not move or animate; it just shows the resting frame.
      if(this.hungry) {
         this.frame = 4;
      } else {
         if(this.facing == 0) {
            this.position.x += this.position.dx;
            this.position.y += this.position.dy;
            // State changes before the bounce checks, so after bouncing off the left edge, state
            // stays 0 until the next update.
            if(this.position.dx < 0) {
               if(this.state == 1) {
                  this.state = 0;
               }
            } else if(this.state == 0) {
               this.state = 1;
            }

            // bounce off the screen edges
            if(this.position.x < 0) {
               this.position.x = 0;
               this.position.dx = -this.position.dx;
            }

            if(this.position.x > this.maxX) {
               this.position.x = this.maxX;
               this.position.dx = -this.position.dx;
            }

            // The vertical range runs from -maxScrollY to screenHeight minus frameHeight; for
            // example, height 320 with a 40-pixel frame caps y at 280.
            if(this.position.y > GameCanvas.screenHeight - this.sprite2.frameHeight) {
               this.position.y = GameCanvas.screenHeight - this.sprite2.frameHeight;
               this.position.dy = -this.position.dy;
            }

            if(this.position.y < -FarmScreen.getInstance().maxScrollY) {
               this.position.y = -FarmScreen.getInstance().maxScrollY;
               this.position.dy = -this.position.dy;
            }

            int platformCount = platforms.length;
            // Exact match only: with y 200 and frameHeight 40 the lower edge is 230, so only a
            // platform at 230 counts. Moving by dy can skip past a platform.
            int bottom = this.position.y + this.sprite2.frameHeight - 10;

            // on reaching a platform, randomly decide whether to stop there
            for(int i = 0; i < platformCount; ++i) {
               if(platforms[i] == bottom) {
                  switch(GameUtils.randomInt(100) % 2) {
                  case 0:
                     this.facing = 0;
                     break;
                  case 1:
                     this.facing = 1;
                  }
                  break;
               }
            }
         }

         // The frame advances every 4th call. While roaming it wraps 0..3; while stopped it is
         // forced to 4, the resting frame.
         ++this.frameTimer;
         if(this.frameTimer > 3) {
            ++this.frame;
            switch(this.facing) {
            case 0:
               this.frame %= 4;
               break;
            case 1:
               this.frame = 4;
            }

            this.frameTimer = 0;
         }

         if(this.facing == 1) {
            ++this.moveTimer;
            if(this.moveTimer > 100) {
               switch(GameUtils.randomInt(100) % 2) {
               case 0:
                  this.facing = 0;
                  // On resuming, a new vertical speed comes from randomRange(1, 5); dx keeps its
                  // sign and size.
                  this.position.dy = GameUtils.randomRange(1, 5);
                  break;
               case 1:
                  this.facing = 1;
               }

               this.moveTimer = 0;
            }
         }

      }
   }
}
