/*
 * Models one farm plot that holds a planted crop and runs its life cycle. plant() or updateTimer()
 * sets the starting countdown and state. Repeated update() calls then step two counters:
 * totalGrowTimeSeconds moves the crop from seed to growing to ripe, and harvestReadySeconds
 * withers it when it runs out. tick() drives a small bobbing offset. drawBackground() sets
 * minWidth, which drawLabel() then uses to place icons and countdown text. An id of -1 marks an
 * empty plot, which update, tick and drawBackground skip.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CropPlot extends InventoryItem {
    // -52 seed, -51 growing, -50 ripe, -49 withered
    public int state = -52;
    /**
     * Time the crop still needed when planted; updateTimer subtracts elapsed time from it, and
     * update uses half of it as the threshold for growing.
     */
    public int remainingTime;
    public int harvestCount = 0;
    public short harvestDelay;
    public int totalGrowTime;
    private int harvestTimer = 0;
    /**
     * Both fields start at 0, because remainingTime and totalGrowTime still hold their default 0
     * when these initializers run.
     */
    public int totalGrowTimeSeconds = remainingTime;
    private int harvestReadySeconds = totalGrowTime;
    
    public boolean harvestReady = false;
    public boolean birdReady = true;
    public boolean harvestAvailable;
    private boolean growing;
    private boolean justPlanted;
    private int yOffset = 0;
    /**
     * seedTimer and ripeTimer count update() calls. Each time one reaches 0 it is reloaded to 60
     * and its countdown steps once.
     */
    private int seedTimer = 60;
    private int ripeTimer = 60;
    public short birdType = -1;
    public boolean hasBird;

    /**
     * Rebuilds the state from remainingTime minus elapsed. Example: remainingTime 100 and elapsed
     * 150 give -50, which lies in (-2880, 0], so the crop is ripe with harvestReadySeconds 2830. A
     * result of -3000 would make it withered. justPlanted and growing let update() later reload
     * harvestReadySeconds only for a crop that ripens after this call.
     */
    public final void updateTimer(int elapsed) {
        this.justPlanted = true;
        this.totalGrowTimeSeconds = this.remainingTime - elapsed;
        this.harvestReadySeconds = this.totalGrowTimeSeconds;
        if (this.harvestReadySeconds > 0) {
            this.growing = true;
        }

        if (this.totalGrowTimeSeconds <= 0 && this.totalGrowTimeSeconds > -2880) {
            // growing stays false so update() keeps the harvestReadySeconds computed here. Zeroing
            // seedTimer makes the next update() re-evaluate at once instead of waiting up to 60
            // calls.
            this.growing = false;
            this.harvestReadySeconds += 2880;
            this.seedTimer = 0;
            this.totalGrowTimeSeconds = 0;
            this.state = -50;
        } else if (this.totalGrowTimeSeconds <= -2880) {
            // ripeTimer 0 with harvestReadySeconds 0 makes the next update() run its withered
            // cleanup straight away.
            this.ripeTimer = 0;
            this.harvestReadySeconds = 0;
            this.harvestAvailable = false;
            this.state = -49;
        } else if (this.totalGrowTimeSeconds <= this.totalGrowTime / 2) {
            this.seedTimer = 0;
            this.state = -51;
        } else {
            this.seedTimer = 0;
            this.state = -52;
        }
    }

    public CropPlot() {
        this.id = -1;
        this.offsetX = 33;
        this.minWidth = 30;
    }

    /**
     * Copies the flower's id, name, timing and harvest interval and clears the bird and harvest
     * flags. It then calls updateTimer(0) so that state and counters match remainingTime.
     */
    public final void plant(FlowerInfo info, int remainingTime) {
        this.state = -52;
        this.id = info.id;
        this.name = info.name;
        this.remainingTime = remainingTime;
        this.birdType = -1;
        this.totalGrowTime = info.totalGrowTime;
        this.harvestDelay = info.harvestInterval;
        this.harvestAvailable = false;
        this.seedTimer = 0;
        this.updateTimer(0);
    }

    @Override
    public final void drawIcon(Graphics graphics, int x, int y) {
        if (this.sprite != null) {
            this.sprite.paintIcon(graphics, x, y);
        }

    }

    @Override
    public final void tick() {
        // On an occupied plot, every 11 ticks flip yOffset between 0 and 2 (2 - 0 = 2, 2 - 2 = 0).
        // Both draw methods use this offset to bob the crop.
        if (this.id != -1) {
            ++this.index;
            if (this.index > 10) {
                this.yOffset = 2 - this.yOffset;
                this.index = 0;
            }
        }

    }

    @Override
    public final void drawFrame(Graphics graphics, int x, int y, int w, int h) {
    }

    public final void reset() {
        // Empties the plot: id -1 stops update, tick and drawBackground, state -1 matches none of
        // the drawn states, and the harvest counters restart.
        this.totalGrowTimeSeconds = this.remainingTime;
        this.state = -1;
        this.birdType = -1;
        this.id = -1;
        this.minWidth = 0;
        this.harvestTimer = 0;
        this.harvestCount = 0;
    }

    public final void clearHarvest() {
        this.harvestTimer = 0;
        this.harvestCount = 0;
    }

    @Override
    public final void update() {
        if (this.id != -1) {
            int halfTime;
            // The growth countdown advances one step every 60 calls.
            if (this.seedTimer == 0) {
                this.seedTimer = 60;
                halfTime = this.remainingTime / 2;
                // The state != -49 checks keep a withered plot withered here; only plant,
                // updateTimer or reset change that state.
                if (this.totalGrowTimeSeconds <= 0 && this.state != -49) {
                    this.state = -50;
                    this.totalGrowTimeSeconds = 0;
                    // Only the first ripening after a plant or updateTimer call with time left
                    // reloads harvestReadySeconds to 2880. Without this, that counter, which fell
                    // alongside the growth countdown, would reach 0 and the block below would
                    // wither the crop.
                    if (this.growing && this.justPlanted) {
                        this.harvestReadySeconds = 2880;
                        this.justPlanted = false;
                    }
                } else if (this.totalGrowTimeSeconds <= halfTime && this.state != -49) {
                    this.state = -51;
                    // Reaching exactly half of remainingTime restarts the harvest cycle.
                    if (this.totalGrowTimeSeconds == halfTime) {
                        this.harvestReady = true;
                        this.harvestTimer = 0;
                    }

                    // harvestAvailable is true only on the step where harvestTimer equals
                    // harvestDelay. Example: a delay of 3 sets it on every third step, each adding
                    // one to harvestCount. A delay of 0 or less never matches, since harvestTimer
                    // is at least 1 here.
                    ++this.harvestTimer;
                    if (this.harvestTimer == this.harvestDelay) {
                        this.harvestTimer = 0;
                        this.harvestAvailable = true;
                        ++this.harvestCount;
                    } else {
                        this.harvestAvailable = false;
                    }
                }

                --this.totalGrowTimeSeconds;
            }

            --this.seedTimer;
            // The ripe countdown runs on its own 60-call cycle in every state. Once
            // harvestReadySeconds is at or below 0, the crop withers and its harvest counts and
            // bird flags are reset.
            if (this.ripeTimer <= 0) {
                this.ripeTimer = 60;
                if (this.harvestReadySeconds <= 0) {
                    this.harvestTimer = 0;
                    this.harvestCount = 0;
                    this.hasBird = false;
                    this.harvestAvailable = false;
                    this.birdReady = false;
                    this.harvestReady = true;
                    this.state = -49;
                }

                --this.harvestReadySeconds;
            }

            --this.ripeTimer;
        }

    }

    @Override
    public final void drawBackground(Graphics graphics, int x, int y) {
        if (this.id != -1) {
            // Each state draws its own art and sets minWidth, the height drawLabel subtracts to
            // place icons above the crop.
            switch (this.state) {
                case -52:
                    Image seedImage = GameResources.instance.image;
                    graphics.drawImage(seedImage, x + 4, y + this.yOffset + 2, 3);
                    this.minWidth = seedImage.getHeight();
                    break;
                case -51:
                    // id % 7 picks the fence frame; for example, id 9 uses frame 2.
                    GameResources.instance.fenceImage.drawFrame(this.id % 7, x - 12, y - 8, 0, graphics);
                    super.drawIcon(graphics, x + 4, y + this.yOffset - 24);
                    this.minWidth = 48;
                    this.offsetX = 33;
                    break;
                case -50:
                    GameResources.instance.fenceImage.drawFrame(this.id % 7, x - 12, y - 8, 0, graphics);
                    super.drawIcon(graphics, x + 4, y + this.yOffset - 24);
                    this.minWidth = 48;
                    this.offsetX = 33;
                    break;
                case -49:
                    GameResources.instance.drawTile(graphics, 0, x, y + this.yOffset - 20, 0);
                    this.minWidth = 48;
                    this.offsetX = 33;
            }

            // Sprite 15 is drawn when birdReady is set or a bird is shown, but never on a ripe
            // plot.
            boolean showBird = this.birdType > 0 && this.hasBird && this.state != -52;
            if ((this.birdReady || showBird) && this.state != -50) {
                GameResources.instance.drawSprite(graphics, 15, x -  GameResources.instance.bar.frameWidth / 2, y, 0);
            }
        }

    }

    /**
     * The local offsetX shadows the field. Seeds use a smaller side offset and take their text
     * height from the seed image. Icon heights rely on the minWidth set by the last drawBackground
     * call.
     */
    public final void drawLabel(Graphics graphics, int x, int y) {
        boolean showBird = this.birdType > 0 && this.hasBird && this.state != -52;
        int offsetX = 20;
        int textY = y - 48;
        if (this.state == -52) {
            offsetX = 10;
            textY = y - GameResources.instance.image.getHeight();
        }

        int iconX;
        int iconY;
        if (this.birdReady && this.state != -50) {
            iconX = x + offsetX;
            iconY = y + this.yOffset - this.minWidth;
            graphics.setColor(255, 255, 255);
            graphics.fillArc(iconX, iconY, 19, 19, 0, 360);
            GameResources.instance.drawSprite(graphics, 14, iconX, iconY, 0);
        }

        FoodInfoPanel food;
        if (showBird && this.state != -50) {
            iconX = x - offsetX;
            iconY = y + this.yOffset - this.minWidth;
            graphics.setColor(255, 255, 255);
            graphics.fillArc(iconX, iconY, 19, 19, 0, 360);
            food = ItemDataStore.getInstance().findFood(this.birdType);
            food.paintIcon(graphics, iconX - 2, iconY - 5);
        }

        // Ripe plots show a caption that differs when Player has a visitTarget. The
        // harvestReadySeconds countdown appears only below 1440: 2830 is hidden, while 1439 shows
        // as 23:59 followed by ripeTimer.
        if (this.state == -50) {
            int minutes;
            int seconds;
            if (Player.getInstance().visitTarget != null) {
                TextUtil.drawText(graphics, "Ăn trộm", x, textY - 12, 16776960, 0, 1);
                if (-this.harvestReadySeconds > -1440) {
                    minutes = this.harvestReadySeconds / 60;
                    seconds = this.harvestReadySeconds - minutes * 60;
                    TextUtil.drawText(graphics, new StringBuffer().append(minutes).append(":").append(seconds).append(":").append(this.ripeTimer).toString(), x, textY, 16711680, 0, 1);
                }

                return;
            }

            TextUtil.drawText(graphics, "Thu hoạch", x, textY - 12, 16776960, 0, 1);
            if (-this.harvestReadySeconds > -1440) {
                minutes = this.harvestReadySeconds / 60;
                seconds = this.harvestReadySeconds - minutes * 60;
                TextUtil.drawText(graphics, new StringBuffer().append(minutes).append(":").append(seconds).append(":").append(this.ripeTimer).toString(), x, textY, 16711680, 0, 1);
            }
        } else if (this.state == -49) {
            TextUtil.drawText(graphics, "Cây héo", x, textY + 20, 16776960, 0, 1);
        } else {
            // The countdown is minutes:seconds:seedTimer without zero padding; for example, 125
            // shows as 2:5 followed by seedTimer.
            int minutes = this.totalGrowTimeSeconds / 60;
            int seconds = this.totalGrowTimeSeconds - minutes * 60;
            if (this.state == -52) {
                TextUtil.drawText(graphics, this.name, x, textY - 10, 16776960, 0, 1);
            }

            TextUtil.drawText(graphics, new StringBuffer().append(minutes).append(":").append(seconds).append(":").append(this.seedTimer).toString(), x, textY, 16776960, 0, 1);
        }

    }
}
