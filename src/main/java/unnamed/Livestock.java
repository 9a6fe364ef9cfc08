/*
 * A pond creature that swims, grows on a countdown, and shows status icons and popups. tick() is
 * called once per frame: every 60 calls it takes one unit off remainingTime, and past half time it
 * switches the creature from state -52 to state -51, which means a sprite change. While in state
 * -51, every harvestTime units it adds growthRate to a static score and releases a sinking bubble.
 * update() moves and animates the creature, while paintSprite and paintInfo draw it. The static
 * fields globalTick, paused and actionCounter are shared by all instances.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class Livestock extends InventoryItem {

    /**
     * A static total shared by every instance; each harvest cycle in tick adds the creature's
     * growthRate to it.
     */
    private static int score = 0;

    private FishData infoBox;

    /**
     * -52 draws the shared sprite cropImage[cropTiers.length], -51 draws the stage-specific sprite
     * cropImage[stage], and reset and release set -1.
     */
    public int state = -52;
    /**
     * Index into cropImage; -1 marks an inactive creature, for which tick skips all timing and
     * paintSprite draws no status icon.
     */
    private int stage;
    public int totalTime;
    public int growthRate;
    public short harvestTime;
    public int maxTime;
    public int remainingTime;
    public boolean updated = false;
    /**
     * Counts down from 60 on each tick, and reaching 0 costs one unit of remainingTime.
     */
    public int secondTicks = 60;
    public int tickCounter = 0;
    /**
     * Compared with 60 and with effectDuration in tick; nothing in this class advances it.
     */
    public static int globalTick = 0;
    private static int effectDuration = 20;
    private static int actionInterval = 1;
    private int harvestCounter;
    /**
     * A ping-pong frame order, so the animation plays 0,1,2,1 and repeats.
     */
    private static int[] frameSequence = new int[]{0, 1, 2, 1};
    public int slot;
    private int minY;
    private int maxY;
    public Cloud position = new Cloud();
    private AnimatedImage bodySprite;
    private static AnimatedImage effectSprite = GameResources.instance.miniSprite;
    private int facing;
    private int frameIndex;
    private int emoteFrame;
    private short animTimer = 0;
    private short flyAnimTimer;
    /**
     * 0 means swimming, which update moves and animates quickly; 1 means resting, which stays in
     * place and animates slowly.
     */
    public short behaviorState;
    private short behaviorTimer = 0;
    private short moveTimer = 0;
    private short idleTimer = 0;
    /**
     * The largest x that keeps the sprite's width inside designWidth; it is recomputed whenever
     * the sprite changes.
     */
    private int rangeX;
    public boolean bounceTop = false;
    public boolean bounceBottom = false;
    public boolean isSelected = false;
    public short pendingCode = -1;
    public short growthProgress;
    public short growthGoal;
    public boolean animatesEmote = false;
    private boolean halfwayReached = false;
    public static int lastDetailId;
    public boolean canHarvest = true;
    private boolean outOfTime = false;
    public short status;
    private static int[] bubbleFrames = new int[]{0, 1, 2, 1};
    private int bubbleIndex;
    private boolean bubbleVisible;
    private Cloud bubblePosition = new Cloud();
    public boolean infoVisible = false;
    private boolean sfxPlayed = false;
    public static boolean paused = false;
    public String infoText = "";
    private String[] infoLines;
    /**
     * With actionCounter, caps the random actions in tick at one across all instances until an
     * info popup closes and resets the counter.
     */
    private static byte maxActions = 1;
    public static byte maxStages = 3;
    public static byte actionCounter = 0;

    /**
     * The result depends on the half-time mark. With growthGoal 3, in the first half progress 3 or
     * 6 gives false and 4 gives true; in the second half progress 3 gives true and 6 gives false.
     * A progress of 0 always gives true, and a goal of 0 or -1 always gives false.
     */
    public final boolean isReady() {
        if (this.growthGoal == 0 || this.growthGoal == -1) {
            return false;
        }
        if (this.growthProgress == 0) {
            return true;
        }
        if (this.remainingTime < this.maxTime / 2) {
            if (this.growthProgress % this.growthGoal == 0 && this.growthProgress != this.growthGoal) {
                return false;
            }
            return true;
        }
        if (this.growthProgress % this.growthGoal == 0) {
            return false;
        }
        return true;
    }

    public final boolean isFinished() {
        if (this.status == 1) {
            return true;
        }
        return false;
    }

    /**
     * Converts elapsed units into remainingTime. For example, maxTime 600 and elapsed 650 clamps
     * to 0 and zeroes secondTicks, so the next tick immediately takes another unit off.
     */
    public final void setElapsed(int elapsed) {
        this.remainingTime = this.maxTime - elapsed;
        if (this.remainingTime <= 0) {
            this.secondTicks = 0;
            this.remainingTime = 0;
            return;
        }
        // This uses totalTime/2 while tick uses maxTime/2; the FishData constructor sets both to
        // the same value.
        if (this.remainingTime < this.totalTime / 2 && !this.halfwayReached && isReady()) {
            this.halfwayReached = true;
        }
    }

    public final void drawFrame(Graphics g, int x, int y, int width, int height) {
    }

    /**
     * Returns the creature to the inactive state so that tick skips the countdown.
     */
    public final void reset() {
        this.remainingTime = this.totalTime;
        this.state = -1;
        this.stage = -1;
        this.minWidth = 0;
    }

    public final void tick() {
        // Only active creatures count down and harvest; the popup and action logic below runs
        // regardless.
        if (this.stage != -1) {
            // Re-enables harvesting after harvest() clears it, on the first tick where secondTicks
            // is a nonzero multiple of 10.
            if (!this.canHarvest && this.secondTicks % 10 == 0 && this.secondTicks != 0) {
                this.canHarvest = true;
            }
            if (this.secondTicks == 0) {
                this.secondTicks = 60;
                this.remainingTime--;
                // harvestCounter advances at the same rate as the countdown, so harvestTime is
                // measured in the same units as remainingTime.
                this.harvestCounter++;
            }
            this.secondTicks--;
            // The decrement above is not clamped, so the time-up branch sees -1 once; the first
            // time only, it rests the creature and flags outOfTime.
            if (this.remainingTime < 0) {
                this.remainingTime = 0;
                if (!this.outOfTime) {
                    this.updated = true;
                    this.behaviorState = 1;
                    this.outOfTime = true;
                }
                if (!isReady() && this.growthProgress > this.growthGoal && this.state == -52) {
                    this.bodySprite = GameResources.instance.cropImage[this.stage];
                    this.offsetX = this.bodySprite.frameWidth;
                    this.minWidth = this.bodySprite.frameHeight;
                    this.state = -51;
                    this.updated = true;
                    if (this.behaviorState == 1) {
                        this.behaviorState = 0;
                    }
                }
            } else if (this.remainingTime < this.maxTime / 2) {
                if (!this.halfwayReached) {
                    this.halfwayReached = true;
                    if (this.growthProgress == this.growthGoal) {
                        this.growthProgress++;
                    }
                }
                // Switches to the stage sprite and copies its frame width into offsetX and its
                // frame height into minWidth, which the movement bounds and drawing both read.
                if (this.state == -52 && this.growthProgress >= this.growthGoal) {
                    this.bodySprite = GameResources.instance.cropImage[this.stage];
                    this.offsetX = this.bodySprite.frameWidth;
                    this.minWidth = this.bodySprite.frameHeight;
                    this.updated = true;
                    this.behaviorState = 1;
                    this.state = -51;
                }
            }
            // Harvest cycle: each time harvestCounter reaches harvestTime with time left, the
            // score grows and a bubble starts at the sprite's top centre, moving down one pixel
            // per update.
            if (this.state == -51 && this.remainingTime > 0 && this.harvestCounter >= this.harvestTime) {
                this.harvestCounter = 0;
                score += this.growthRate;
                this.bubblePosition.x = this.position.x + this.offsetX / 2;
                this.bubblePosition.y = this.position.y;
                this.bubblePosition.dx = 0;
                this.bubblePosition.dy = 1;
                this.bubbleVisible = true;
            }
        }
        // Runs only on calls where the shared globalTick equals 60 and no popup is open or pause
        // is set; with actionInterval 1, every such call passes the counter check.
        if (globalTick == 60 && !this.infoVisible && !paused) {
            this.tickCounter++;
            if (this.tickCounter >= actionInterval) {
                int roll;
                this.tickCounter = 0;
                // Rolls that are multiples of 5 (20 of the 100 values 0..99) trigger one action.
                // Because sfxPlayed is set afterwards, this happens at most once per creature, and
                // only while the shared actionCounter is below maxActions.
                if (!this.sfxPlayed && (roll = GameUtils.randomRange(0, 100)) % 5 == 0 && actionCounter < maxActions) {
                    if (isFinished()) {
                        NetworkSender.getInstance();
                        actionCounter++;
                    } else if (isReady()) {
                        NetworkSender.getInstance();
                        actionCounter++;
                    } else {
                        NetworkSender.getInstance();
                        GameUtils.randomRange(3, 5);
                        actionCounter++;
                    }
                    this.sfxPlayed = true;
                }
            }
        }
        // Hides the popup once globalTick exceeds effectDuration (20), reopening the shared action
        // budget and clearing the pause.
        if (this.infoVisible && globalTick > effectDuration) {
            this.infoVisible = false;
            actionCounter = 0;
            if (paused) {
                paused = false;
            }
        }
    }

    public Livestock() {
        // Fixed dimensions for a placeholder creature that has no sprite.
        this.offsetX = 40;
        this.minWidth = 20;
    }

    /**
     * elapsed is the number of units already spent on the countdown. Any exception is printed and
     * swallowed, so a failure can leave a partly initialised creature.
     */
    public Livestock(FishData data, short elapsed, int slot) {
        try {
            this.infoBox = data;
            this.slot = slot;
            this.minY = 140;
            this.maxY = GameCanvas.designHeight;
            this.growthGoal = this.growthProgress;
            this.stage = data.stageCount - 1;
            this.state = -52;
            // Every creature starts in state -52 with the shared sprite, regardless of its stage.
            this.bodySprite = GameResources.instance.cropImage[GameResources.instance.cropTiers.length];
            this.growthGoal = data.growthGoal;
            this.growthProgress = 0;
            this.offsetX = this.bodySprite.frameWidth;
            this.minWidth = this.bodySprite.frameHeight;
            this.label = data.name;
            this.totalTime = data.totalTime;
            this.maxTime = this.totalTime;
            this.harvestTime = data.harvestTime;
            this.growthRate = data.growthRate;
            this.secondTicks = 0;
            // abs is needed because randomInt can return negatives; x ends up in 0..designWidth-1
            // and y in [minY, maxY).
            this.position.x = Math.abs(GameUtils.randomInt(GameCanvas.designWidth));
            this.position.y = Math.abs(GameUtils.randomRange(this.minY, this.maxY));
            this.position.dx = GameUtils.randomRange(-3, 3);
            // A zero dx is replaced by 1, so the creature always starts moving sideways.
            if (this.position.dx == 0) {
                this.position.dx = 1;
            }
            if (this.position.dx < 0) {
                this.facing = 0;
            }
            this.position.dy = 1;
            this.behaviorState = 0;
            // Must follow the offsetX assignment, since the right bound depends on the sprite
            // width.
            this.rangeX = GameCanvas.designWidth - this.offsetX;
            // Runs last because it reads maxTime and totalTime.
            setElapsed(elapsed);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves bodySprite, rangeX and the timing fields unset. chooseAnimation must run before
     * paintSprite, and until then rangeX is 0, so update pins x to 0.
     */
    public Livestock(int index, int slot) {
        this.infoBox = ItemDataStore.getInstance().findFish(index);
        this.slot = slot;
        this.facing = 1;
        this.animTimer = 0;
        this.frameIndex = 0;
        this.minY = 140;
        this.maxY = GameCanvas.designHeight;
        this.growthGoal = this.growthProgress;
        this.position.x = Math.abs(GameUtils.randomInt(GameCanvas.designWidth));
        this.position.y = Math.abs(GameUtils.randomRange(this.minY, this.maxY));
        this.position.dx = GameUtils.randomRange(-3, 3);
        if (this.position.dx == 0) {
            this.position.dx = 1;
        }
        if (this.position.dx < 0) {
            this.facing = 0;
        }
        this.position.dy = 1;
        this.behaviorState = 0;
        // stage is index - 1, which matches paintInfo's lookup of findFish(stage + 1).
        this.stage = index - 1;
    }

    /**
     * Picks the sprite from time and growth. With maxTime 600 and remainingTime 200, a progress of
     * at least the goal gives the stage sprite and state -51; anything else gives the shared
     * sprite and state -52. Size and rangeX are then refreshed.
     */
    public final void chooseAnimation() {
        if (this.remainingTime < this.maxTime / 2) {
            if (this.growthProgress >= this.growthGoal) {
                this.bodySprite = GameResources.instance.cropImage[this.stage];
                this.state = -51;
            } else {
                this.bodySprite = GameResources.instance.cropImage[GameResources.instance.cropTiers.length];
                this.state = -52;
            }
        } else {
            this.bodySprite = GameResources.instance.cropImage[GameResources.instance.cropTiers.length];
            this.state = -52;
        }
        this.offsetX = this.bodySprite.frameWidth;
        this.minWidth = this.bodySprite.frameHeight;
        this.rangeX = GameCanvas.designWidth - this.offsetX;
    }

    public final void paintInfo(Graphics g) {
        int y;
        Graphics g2 = g;
        Livestock self = this;
        if (self.infoBox == null) {
            // Resolved lazily for creatures built by the index constructor, using the same stage +
            // 1 mapping.
            self.infoBox = ItemDataStore.getInstance().findFish(self.stage + 1);
        }
        if (self.infoBox != null) {
            // Lines are rebuilt on every paint, so the countdown is always current.
            self.infoBox.lines = new Vector();
            self.infoBox.lines.addElement(self.label);
            // When time is up, the status text depends on whether the creature ever left state
            // -52; otherwise a countdown is shown.
            if (self.remainingTime <= 0 && self.state != -52) {
                self.infoBox.lines.addElement("Trưởng thành");
            } else if (self.state == -52 && self.remainingTime <= 0) {
                self.infoBox.lines.addElement("Đói");
            } else {
                // remainingTime 125 gives minutes 2 and seconds 5, printed as 2:5 followed by the
                // current secondTicks; values are not zero-padded.
                int minutes = self.remainingTime / 60;
                int seconds = self.remainingTime - minutes * 60;
                self.infoBox.lines.addElement(minutes + ":" + seconds + ":" + self.secondTicks + " " + "giờ");
            }
            int maxWidth = -999;
            int lineCount = self.infoBox.lines.size();
            for (int i = 0; i < lineCount; i++) {
                String line = (String) self.infoBox.lines.elementAt(i);
                int textWidth = TextUtil.font.measure(line);
                if (textWidth > maxWidth) {
                    maxWidth = textWidth;
                }
            }
            self.infoBox.width = maxWidth;
            self.infoBox.height = 50;
            // keep the info box inside the visible pond area
            int x = position.x;
            // Pulls the box up by its height minus footerHeight when its bottom would overlap the
            // footer and the bottom row.
            if ((y = position.y) + infoBox.height > GameCanvas.screenHeight - GameCanvas.rowHeight - FishPondScreen.getInstance().footerHeight) {
                y -= infoBox.height - FishPondScreen.getInstance().footerHeight;
            }
            // Flips the box to the creature's left when it would pass the scrolled view's right
            // edge by more than 10 pixels. If the flip pushes it past the left edge, it is clamped
            // there; the flip itself persists either way.
            if (x + infoBox.width + offsetX > FishPondScreen.getInstance().scrollX + GameCanvas.screenWidth + 10 && (x -= infoBox.width + offsetX) < FishPondScreen.getInstance().scrollX - offsetX) {
                x = FishPondScreen.getInstance().scrollX - offsetX;
            }
            // Anchored at the sprite's right edge and bottom, since offsetX holds the frame width
            // and minWidth the frame height.
            infoBox.paint(g2, x + offsetX, y + minWidth);
        }
    }

    public final void paintSprite(Graphics g) {
        if (this.facing == 1) {
            this.bodySprite.drawFrame(frameSequence[this.frameIndex], this.position.x, this.position.y, 2, g);
        } else {
            this.bodySprite.drawFrame(frameSequence[this.frameIndex], this.position.x, this.position.y, 0, g);
        }
        // Only one icon is drawn, in priority order: finished (frame 6), then ready (frame 4),
        // then out of time (frame 0), centred above the sprite.
        if (this.stage != -1) {
            if (status == 1) {
                effectSprite.drawFrame(6, position.x + offsetX / 2 - effectSprite.frameWidth / 2, position.y - effectSprite.frameHeight / 6 - 10, 0, g);
            } else if (isReady()) {
                effectSprite.drawFrame(4, position.x + offsetX / 2 - effectSprite.frameWidth / 2, position.y - effectSprite.frameHeight / 6 - 10, 0, g);
            } else if (this.outOfTime) {
                effectSprite.drawFrame(0, position.x + offsetX / 2 - effectSprite.frameWidth / 2, position.y - effectSprite.frameHeight / 6 - 10, 0, g);
            }
        }
        if (this.bubbleVisible) {
            effectSprite.drawFrame(bubbleFrames[bubbleIndex], bubblePosition.x, bubblePosition.y, 0, g);
        }
        if (this.infoVisible) {
            int x = this.position.x + this.bodySprite.frameWidth / 2;
            int y = position.y;
            int labelX = x;
            Graphics g2 = g;
            Livestock self = this;
            int anchorX = labelX;
            // The condition reduces to "not finished, not ready and not out of time", that is, no
            // status icon is drawn, so the text sits 3 pixels lower.
            if (!self.isFinished() && !self.isReady() && (!self.isReady() && self.outOfTime ? 1 : 0) == 0) {
                y += 3;
            }
            // Text wraps at 120 pixels, and each line takes 18 pixels of box height.
            self.infoLines = TextUtil.wrapper.wrap(self.infoText, 120);
            int length = self.infoLines.length;
            int maxWidth = 0;
            int totalHeight = 0;
            for (int lineIdx = 0; lineIdx < length; lineIdx++) {
                String line = self.infoLines[lineIdx];
                int textWidth = TextUtil.font.measure(line);
                if (textWidth > maxWidth) {
                    maxWidth = textWidth;
                }
                totalHeight += 18;
            }
            // Slides the centre one pixel at a time until the box fits; the left-edge loop runs
            // second, so it wins when the box is wider than the screen.
            while (labelX + maxWidth / 2 > GameCanvas.designWidth) {
                labelX--;
            }
            while (labelX - maxWidth / 2 < 0) {
                labelX++;
            }
            // speech bubble above the fish when there is room, otherwise below it
            if (y - totalHeight - 15 > GameCanvas.screenHeight - GameCanvas.designHeight) {
                g2.setColor(16777215);
                g2.fillRoundRect(labelX - maxWidth / 2, y - totalHeight - 15, maxWidth, totalHeight, 8, 8);
                g2.setColor(0);
                g2.drawRoundRect(labelX - maxWidth / 2, y - totalHeight - 15, maxWidth, totalHeight, 8, 8);
                // When the anchor is more than 18 pixels from the left edge, the tail image is
                // drawn mirrored (mode 2) to its left; otherwise it is drawn unmirrored to its
                // right.
                if (anchorX - 15 > 3) {
                    g2.drawRegion(GameResources.instance.bubbleImage, 0, 0, GameResources.instance.bubbleImage.getWidth(), GameResources.instance.bubbleImage.getHeight(), 2, anchorX - 15, y - 18, 0);
                } else {
                    g2.drawRegion(GameResources.instance.bubbleImage, 0, 0, GameResources.instance.bubbleImage.getWidth(), GameResources.instance.bubbleImage.getHeight(), 0, anchorX + 15, y - 18, 0);
                }
                // Lines are drawn bottom-up from 30 pixels above the creature, skipping empty
                // strings, so the last line sits nearest the tail.
                int lineY = y - 30;
                for (int lineIdx = length - 1; lineIdx >= 0; lineIdx--) {
                    if (self.infoLines[lineIdx].length() > 0) {
                        TextUtil.drawText(g2, self.infoLines[lineIdx], labelX, lineY, 0, 17);
                        lineY -= 18;
                    }
                }
                return;
            }
            // The box starts below the sprite and the tail image, and its lines are drawn
            // top-down.
            int lineY = y + (self.bodySprite.frameHeight + GameResources.instance.bubbleImage.getHeight() - 3);
            g2.setColor(16777215);
            g2.fillRoundRect(labelX - maxWidth / 2, lineY - 4, maxWidth, totalHeight, 8, 8);
            g2.setColor(0);
            g2.drawRoundRect(labelX - maxWidth / 2, lineY - 4, maxWidth, totalHeight, 8, 8);
            if (anchorX - 15 > 3) {
                g2.drawRegion(GameResources.instance.bubbleImage, 0, 0, GameResources.instance.bubbleImage.getWidth(), GameResources.instance.bubbleImage.getHeight(), 1, anchorX, lineY - GameResources.instance.bubbleImage.getHeight(), 0);
            } else {
                g2.drawRegion(GameResources.instance.bubbleImage, 0, 0, GameResources.instance.bubbleImage.getWidth(), GameResources.instance.bubbleImage.getHeight(), 7, anchorX - 15, lineY - GameResources.instance.bubbleImage.getHeight(), 0);
            }
            int textY = lineY;
            for (int lineIdx = 0; lineIdx < length; lineIdx++) {
                if (self.infoLines[lineIdx].length() > 0) {
                    TextUtil.drawText(g2, self.infoLines[lineIdx], labelX, textY, 0, 17);
                    textY += 18;
                }
            }
        }
    }

    public final void drawIcon(Graphics g, int x, int y) {
        this.sprite.paintIcon(g, x, y);
    }

    /**
     * Blocks further harvests until tick re-enables them, then sends the feed request with the
     * pond owner, this creature's slot and the shared lastDetailId.
     */
    public final void harvest() {
        this.canHarvest = false;
        NetworkSender.getInstance().sendFeedFish(GameCanvas.worldMap.ownerId, this.slot, lastDetailId);
        this.pendingCode = -1;
    }

    /**
     * One movement and animation step, called per frame. Swimming moves and bounces, while resting
     * only animates and waits to resume.
     */
    public final void update() {
        int roll;
        if (this.behaviorState == 0) {
            // Facing follows the sign of dx: negative faces 0, otherwise 1.
            if (this.position.dx < 0) {
                this.facing = 0;
            } else {
                this.facing = 1;
            }
            if (this.position.dx == 0) {
                this.position.dx = GameUtils.randomRange(-2, 2);
                if (this.position.dx == 0) {
                    this.position.dx = 1;
                }
            }
            this.position.x += this.position.dx;
            this.position.y += this.position.dy;
            // Hitting either side clamps x and reverses dx, flipping the facing.
            if (this.position.x < 0) {
                this.position.x = 0;
                this.position.dx = -this.position.dx;
                this.facing = 1;
            }
            if (this.position.x > this.rangeX) {
                this.position.x = this.rangeX;
                this.position.dx = -this.position.dx;
                this.facing = 0;
            }
            // Normally the creature bounces at maxY minus its height. An occasional random roll
            // sets bounceBottom, which lets it sink further, to screenHeight minus height,
            // rowHeight and 20, before bouncing; the flag clears once it rises back.
            if (this.position.y >= this.maxY - this.minWidth) {
                if (!this.bounceBottom && (roll = GameUtils.randomInt(100) % 30) == 0) {
                    this.bounceBottom = true;
                }
                if (this.bounceBottom) {
                    if (this.position.y >= GameCanvas.screenHeight - this.minWidth - GameCanvas.rowHeight - 20) {
                        this.position.y = GameCanvas.screenHeight - this.minWidth - GameCanvas.rowHeight - 20;
                        this.position.dy = -this.position.dy;
                    }
                } else {
                    this.position.y = this.maxY - this.minWidth;
                    this.position.dy = -this.position.dy;
                }
            } else {
                this.bounceBottom = false;
            }
            // Above minY, both branches clamp y to minY and reverse dy; bounceTop clears once the
            // creature is back inside.
            if (this.position.y < this.minY) {
                if (!this.bounceTop && (roll = GameUtils.randomInt(100) % 30) == 0) {
                    this.bounceTop = true;
                }
                if (this.bounceTop) {
                    if (this.position.y < this.minY) {
                        this.position.y = this.minY;
                        this.position.dy = -this.position.dy;
                    }
                } else {
                    this.position.y = this.minY;
                    this.position.dy = -this.position.dy;
                }
            } else {
                this.bounceTop = false;
            }
            // Every 120 updates, an even roll picks a new velocity. dy becomes -1 or 0
            // (randomRange excludes 1), and dx becomes -3..2 with 0 replaced by -1.
            this.moveTimer++;
            if (this.moveTimer > 120) {
                int roll2 = GameUtils.randomInt(100) % 2;
                switch (roll2) {
                    case 0:
                        this.position.dy = GameUtils.randomRange(-1, 1);
                        this.position.dx = GameUtils.randomRange(-3, 3);
                        if (this.position.dx == 0) {
                            this.position.dx = -1;
                        }
                        break;
                    default:
                        break;
                }
                this.moveTimer = 0;
            }
            this.idleTimer++;
            // Every 240 swimming updates, a roll divisible by 5 makes the creature rest.
            if (this.idleTimer > 240) {
                roll = GameUtils.randomInt(100) % 5;
                switch (roll) {
                    case 0:
                        this.behaviorState = 1;
                        break;
                    default:
                        break;
                }
                this.idleTimer = 0;
            }
        }
        // The harvest bubble sinks one pixel per update and disappears below screenHeight.
        if (this.bubbleVisible) {
            this.bubblePosition.y += this.bubblePosition.dy;
            if (this.bubblePosition.y >= GameCanvas.screenHeight) {
                this.bubbleVisible = false;
            }
        }
        // Body frames advance every 4 updates when swimming and every 9 when resting. Because the
        // emote resets animTimer at 4, a resting creature with animatesEmote set never advances
        // its body frame.
        this.animTimer++;
        if (this.animTimer > 3) {
            switch (this.behaviorState) {
                case 0:
                    this.frameIndex++;
                    this.frameIndex %= 4;
                    this.animTimer = 0;
                    break;
                case 1:
                    if (this.animTimer > 8) {
                        this.frameIndex++;
                        this.frameIndex %= 4;
                        this.animTimer = 0;
                    }
                    break;
                default:
                    break;
            }
            if (this.animatesEmote) {
                this.emoteFrame++;
                this.emoteFrame %= 3;
                this.animTimer = 0;
            }
        }
        // Bubble frames step every 2 updates through the 4-entry bubbleFrames cycle.
        if (this.bubbleVisible) {
            this.flyAnimTimer++;
            if (this.flyAnimTimer >= 2) {
                this.flyAnimTimer = 0;
                this.bubbleIndex++;
                this.bubbleIndex %= 4;
            }
        }
        if (this.behaviorState == 1) {
            this.behaviorTimer++;
            // After more than 50 resting updates, a roll divisible by 10 keeps it resting;
            // otherwise it swims again with a new velocity, where dy is -1 or 0.
            if (this.behaviorTimer > 50) {
                roll = GameUtils.randomInt(100) % 10;
                switch (roll) {
                    case 0:
                        this.behaviorState = 1;
                        break;
                    default:
                        this.behaviorState = 0;
                        this.position.dy = GameUtils.randomRange(-1, 1);
                        this.position.dx = GameUtils.randomRange(-3, 3);
                        if (this.position.dx == 0) {
                            this.position.dx = -1;
                        }
                        break;
                }
                this.behaviorTimer = 0;
            }
        }
    }

    /**
     * Drops the info data and sprite, marks the creature inactive and restores the full countdown.
     * A released creature needs a new sprite before paintSprite can draw it.
     */
    public final void release() {
        if (this.infoBox != null && this.infoBox.lines != null) {
            this.infoBox.lines.removeAllElements();
        }
        this.infoBox = null;
        this.bodySprite = null;
        this.state = -1;
        this.remainingTime = this.totalTime;
        this.stage = -1;
        this.minWidth = 0;
    }
}
