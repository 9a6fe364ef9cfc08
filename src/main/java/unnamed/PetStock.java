/*
 * Models a pet roaming a band along the bottom of the design area, with sprites and timings from
 * the PetInfo found by id. update runs once per tick: it ages the speech bubble, walks in fixed
 * steps toward a target in states 1, 4 and 5, otherwise counts down timers that turn the pet or
 * start a walk, then clamps the position and advances the pose timer. render draws the current
 * state plus bubble and hungry marker; drawIcon, drawItem and drawFrame draw list views and also
 * advance the pose timer. initArea must run first, since zeroed bounds would clamp the pet to the
 * origin.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import main.GameCanvas;

public final class PetStock extends InventoryItem {

    /**
     * Text shown by render, wrapped to 100 pixels wide; set only through say.
     */
    private String bubbleText;
    /**
     * Cleared by update once bubbleTimer passes bubbleDuration.
     */
    public boolean bubbleVisible = false;
    private int bubbleTimer = 0;
    /**
     * Behaviour state: 1, 4 and 5 walk, while 0, 2 and 3 stand in their own render pose; new
     * values come from GameUtils.randomRange(0, 4) or from the wander timer.
     */
    private int state;
    /**
     * Holds x, y and facing; facing is 0 or 1 and is mapped to the transform argument of the frame
     * draws.
     */
    public Cloud position = new Cloud();
    public PetInfo data;
    public long lastTime;
    public int level;
    /**
     * Selects the status text in the list views and the coin marker drawn by render.
     */
    public boolean hungry;
    private int frameIndex = 0;
    private int frameTick = 0;
    private int homeX;
    /**
     * The vertical band runs from minY to minY + rangeY, and x is kept between 0 and maxX.
     */
    private int minY;
    private int maxX;
    private int rangeY;
    /**
     * Counted down each tick outside the walking states; below 0 the pet starts a walk in state 1.
     */
    private int wanderTimer = GameUtils.randomRange(100, 200);
    /**
     * Counted down alongside wanderTimer; below 0 the pet turns to a random direction.
     */
    private int actionTimer = GameUtils.randomRange(50, 100);
    /**
     * Ticks a bubble stays visible after say.
     */
    private int bubbleDuration = 200;
    public int tickCount = 0;
    public boolean isBusy = false;
    private int extraX = 0;
    private int extraY = 0;
    private int stackOffset = 0;
    /**
     * Float position of the walk; position takes its truncated value each tick.
     */
    private float moveStartX;
    private float moveStartY;
    /**
     * Per-tick increments, already scaled by the speed ratio.
     */
    private float stepX;
    private float stepY;
    private float deltaX;
    private float deltaY;
    /**
     * Ticks remaining in the current walk.
     */
    private int stepsLeft;
    private boolean isMoving = false;
    private int drawX;
    private int drawY;
    /**
     * Counts ticks until animFrame, an index into data.bornCodes, advances.
     */
    private int animTick = 0;
    private int animFrame = 0;
    /**
     * Pose frame passed to feedFrames: 1 for the last ticks of each pose cycle, otherwise 0.
     */
    private int poseIndex = 0;
    private int poseTimer = GameUtils.randomRange(20, 30);

    static {
        int[] directions = {-1, 0, 1};
    }

    /**
     * When no PetInfo matches the id, data stays null and offsetX and minWidth keep their
     * inherited values.
     */
    public PetStock(int id) {
        this.id = id;
        this.data = ItemDataStore.getInstance().findPet(id);
        if (this.data != null) {
            this.offsetX = 30;
            this.minWidth = 30;
        }
    }

    /**
     * Sets the roaming bounds from the design size, then places the pet at a random point inside
     * them with a random facing and state.
     */
    public final void initArea() {
        this.homeX = 0;
        this.minY = GameCanvas.designHeight - 150;
        this.rangeY = 150;
        this.maxX = GameCanvas.designWidth;
        Cloud cloud = new Cloud(GameUtils.randomRange(0, 0 + this.maxX),
                GameUtils.randomRange(this.minY, this.minY + this.rangeY));
        this.position = cloud;
        this.position.facing = (byte) (GameUtils.randomRange(0, 2) == 0 ? 0 : 1);
        this.state = GameUtils.randomRange(0, 4);
    }

    /**
     * Turning with data present moves x by frameXs[0]: with w = 10, x = 50 and facing 1,
     * setDirection(0) gives x = 40, while keeping the same facing leaves x alone.
     */
    private void setDirection(int dir) {
        if (this.data != null) {
            short w = this.data.frameXs[0];
            if (dir != this.position.facing) {
                if (dir == 0) {
                    this.position.x -= w;
                } else {
                    this.position.x += w;
                }
            }
        }
        this.position.facing = (byte) dir;
    }

    public final void update() {
        if (this.bubbleVisible) {
            this.bubbleTimer++;
            if (this.bubbleTimer > this.bubbleDuration) {
                this.bubbleTimer = 0;
                this.bubbleVisible = false;
            }
        }
        switch (this.state) {
            case 1:
            case 4:
            case 5:
                int tx, ty;
                // A new walk is planned only when none is running: state 1 picks a random point in
                // the band, and states 4 and 5 head to (0, 0).
                if (!this.isMoving) {
                    switch (this.state) {
                        case 1:
                            tx = GameUtils.randomRange(0, 0 + this.maxX);
                            ty = GameUtils.randomRange(this.minY, this.minY + this.rangeY);
                            break;
                        default:
                            ty = 0;
                            tx = 0;
                            break;
                    }
                    // Faces 0 when the target lies to the right and 1 when it lies to the left; an
                    // equal x keeps the facing.
                    if (this.position.x < tx) {
                        this.setDirection(0);
                    }
                    if (this.position.x > tx) {
                        this.setDirection(1);
                    }
                    this.deltaX = (float) tx - this.position.x;
                    this.deltaY = (float) ty - this.position.y;
                    // The step count is the larger axis distance, so the major axis moves one
                    // pixel per base step: dx = 30 and dy = -10 give 30 steps of (1, -0.33), and a
                    // ratio of 2 then makes 15 steps of (2, -0.67). A target equal to the position
                    // gives 0 steps, and the walk ends on the next tick.
                    if (Math.abs(this.deltaX) > Math.abs(this.deltaY)) {
                        this.stepsLeft = (int) Math.abs(this.deltaX);
                    } else {
                        this.stepsLeft = (int) Math.abs(this.deltaY);
                    }
                    this.stepX = this.deltaX / this.stepsLeft;
                    this.stepY = this.deltaY / this.stepsLeft;
                    // The speed ratio comes from frameScales[0], doubled in states 4 and 5, or is
                    // 2 without data; dividing stepsLeft by it keeps the covered distance about
                    // the same.
                    float ratio = 2.0F;
                    if (this.data != null) {
                        ratio = this.data.frameScales[0];
                        if (this.state == 4 || this.state == 5) {
                            ratio *= 2.0F;
                        }
                    }
                    this.stepX *= ratio;
                    this.stepY *= ratio;
                    this.stepsLeft = (int) ((float) this.stepsLeft / ratio);
                    this.moveStartX = this.position.x;
                    this.moveStartY = this.position.y;
                    this.isMoving = true;
                } else {
                    // Position takes the start value before it advances, so it trails by one step:
                    // after 15 ticks it sits at start plus 14 increments.
                    this.position.x = (int) this.moveStartX;
                    this.position.y = (int) this.moveStartY;
                    this.moveStartX += this.stepX;
                    this.moveStartY += this.stepY;
                    this.stepsLeft--;
                    if (this.stepsLeft <= 0) {
                        this.isMoving = false;
                        // Finishing a walk draws a fresh state, which may be a walking state
                        // again.
                        this.state = GameUtils.randomRange(0, 4);
                    }
                }
                // With data, animFrame advances after more than frameStates[0] ticks and wraps
                // over bornCodes; without data a three-frame cycle advances every fourth tick.
                if (this.data != null) {
                    this.animTick++;
                    if (this.animTick > this.data.frameStates[0]) {
                        this.animFrame = (this.animFrame + 1) % this.data.bornCodes.length;
                        this.animTick = 0;
                    }
                } else {
                    this.frameTick++;
                    if (this.frameTick > 3) {
                        this.frameIndex = (this.frameIndex + 1) % 3;
                        this.frameTick = 0;
                    }
                }
                break;
            default:
                break;
        }
        // Timers run only while not walking; a state drawn at the end of a walk is checked here in
        // the same tick.
        if (this.state != 1 && this.state != 4 && this.state != 5) {
            this.actionTimer--;
            if (this.actionTimer < 0) {
                this.setDirection(GameUtils.randomRange(0, 2));
                this.actionTimer = GameUtils.randomRange(50, 100);
            }
            this.wanderTimer--;
            if (this.wanderTimer < 0) {
                this.state = 1;
                this.wanderTimer = GameUtils.randomRange(100, 200);
            }
        }
        // Clamping runs every tick, whichever state moved the pet.
        if (this.position.x < 0) {
            this.position.x = 0;
        }
        if (this.position.x > this.maxX) {
            this.position.x = this.maxX;
        }
        if (this.position.y < this.minY) {
            this.position.y = this.minY;
        }
        if (this.position.y > this.minY + this.rangeY) {
            this.position.y = this.minY + this.rangeY;
        }
        this.updateTimers();
    }

    /**
     * Pose cycle: from a start of 20 to 30, poseIndex becomes 1 when the timer reaches 1 and
     * returns to 0 once it drops below 0, so the alternate pose shows for two calls. Every caller,
     * including the drawing methods, advances this cycle.
     */
    private void updateTimers() {
        this.poseTimer--;
        if (this.data != null) {
            if (this.poseTimer < 0) {
                this.poseIndex = 0;
                this.poseTimer = GameUtils.randomRange(20, 30);
            }
            if (this.poseIndex == 0 && this.poseTimer < 2) {
                this.poseIndex = 1;
            }
        } else if (this.poseTimer < 0) {
            this.poseTimer = GameUtils.randomRange(20, 30);
        }
    }

    public final void render(Graphics g) {
        // position.facing 1 maps to transform 0 and any other value to 2 for the sprite draws in
        // the switch.
        int facing = this.position.facing == 1 ? 0 : 2;
        // Each state draws buttonImages[0] centred vertically on y at an x from
        // bornFrames[0].computeX, then the feed frame in the current pose, then bornFrames[0].
        switch (this.state) {
            case 0:
                int feedIdx = 0;
                g.drawImage(GameResources.instance.buttonImages[feedIdx],
                        this.data.bornFrames[feedIdx].computeX(0, this.position.x, facing),
                        this.position.y - GameResources.instance.buttonImages[feedIdx].getHeight() / 2,
                        0);
                this.data.feedFrames[feedIdx].draw(g, this.poseIndex, 0,
                        this.position.x, this.position.y + this.stackOffset, facing);
                this.data.bornFrames[feedIdx].draw(g, 0, 0,
                        this.position.x, this.position.y, facing);
                break;
            case 1:
            case 4:
            case 5:
                int walkIdx = 0;
                // Walking states take the frame code from bornCodes at animFrame.
                int code = this.data.bornCodes[this.animFrame];
                g.drawImage(GameResources.instance.buttonImages[walkIdx],
                        this.data.bornFrames[walkIdx].computeX(code, this.position.x, facing),
                        this.position.y - GameResources.instance.buttonImages[walkIdx].getHeight() / 2,
                        0);
                this.data.feedFrames[walkIdx].draw(g, this.poseIndex, code,
                        this.position.x, this.position.y, facing);
                this.data.bornFrames[walkIdx].draw(g, code, code,
                        this.position.x, this.position.y, facing);
                break;
            case 2:
                int skillIdx = 0;
                // State 2 uses frame 3 when there are 5 frames and otherwise the last frame, so 4
                // frames also give 3.
                int skillCode = this.data.bornFrames[skillIdx].frameCount == 5
                        ? this.data.bornFrames[skillIdx].frameCount - 2
                        : this.data.bornFrames[skillIdx].frameCount - 1;
                g.drawImage(GameResources.instance.buttonImages[skillIdx],
                        this.data.bornFrames[skillIdx].computeX(skillCode, this.position.x, facing),
                        this.position.y - GameResources.instance.buttonImages[skillIdx].getHeight() / 2,
                        0);
                this.data.feedFrames[skillIdx].draw(g, this.poseIndex, skillCode,
                        this.position.x, this.position.y, facing);
                this.data.bornFrames[skillIdx].draw(g, skillCode, skillCode,
                        this.position.x, this.position.y, facing);
                break;
            case 3:
                int idleIdx = 0;
                // State 3 holds the last frame.
                int idleCode = this.data.bornFrames[idleIdx].frameCount - 1;
                g.drawImage(GameResources.instance.buttonImages[idleIdx],
                        this.data.bornFrames[idleIdx].computeX(idleCode, this.position.x, facing),
                        this.position.y - GameResources.instance.buttonImages[idleIdx].getHeight() / 2,
                        0);
                this.data.feedFrames[idleIdx].draw(g, this.poseIndex, idleCode,
                        this.position.x, this.position.y, facing);
                this.data.bornFrames[idleIdx].draw(g, idleCode, idleCode,
                        this.position.x, this.position.y, facing);
                break;
        }
        // Bubble box: 15 pixels per wrapped line, width of the text + 5 capped at 105, centred on
        // x and kept on screen; a 60-pixel, two-line text gives a 65 by 30 box starting at x - 32.
        if (this.bubbleVisible) {
            // 2 is the mirror transform for drawRegion, so the tail is mirrored when facing is 0.
            int ropeAnchor = this.position.facing == 0 ? 2 : 0;
            String[] lines = TextUtil.font.wrap(this.bubbleText, 100);
            int bubbleH = lines.length;
            int lineH = 15;
            int bgH = bubbleH * lineH;
            int bubbleY = this.position.y - this.data.frameYs[0] - bgH;
            int textW = TextUtil.font.width(this.bubbleText);
            int bgW = textW < 100 ? textW + 5 : 105;
            int bx = this.position.x - (bgW >> 1);
            int by = bubbleY;
            if (bx < 0) {
                bx = 0;
            }
            // The right-edge check runs last, so a box wider than the screen starts at a negative
            // x.
            if (bx + bgW > GameCanvas.screenWidth) {
                bx = GameCanvas.screenWidth - bgW;
            }
            by -= 10;
            ChatBubble.fillFrame(g, bx, by, bgW, bgH, 1, 16777215, 7519981);
            for (int i = 0; i < lines.length; i++) {
                TextUtil.drawText(g, lines[i], bx + 3, by + i * lineH, 0, Graphics.TOP | Graphics.LEFT);
            }
            by += 10;
            int offsetX = this.position.facing == 0 ? -2 : -8;
            // tailY is the top of the last line, (lines - 1) * 15, measured from by after it has
            // been moved back down the 10 pixels.
            int tailY = lines.length * lineH - lineH;
            g.drawRegion(GameResources.instance.ropeImage,
                    0, 0, 10, 10, ropeAnchor,
                    this.position.x + offsetX, by + tailY + 4,
                    0);
        }
        // Marker point: start at position, lift by frameYs[0], add frameXs[0] minus half the feed
        // frame height for facing 0 or subtract it otherwise, then move 12 left and 24 up.
        this.drawX = this.position.x;
        this.drawY = this.position.y;
        int baseX = this.data.frameXs[0] - this.data.feedFrames[0].frameHeight / 2;
        this.drawY -= this.data.frameYs[0];
        if (this.position.facing == 0) {
            this.drawX += baseX;
        } else {
            this.drawX -= baseX;
        }
        if (this.data != null) {
            this.drawX -= 12;
            this.drawY -= 24;
            if (this.hungry) {
                // Hungry pets get frame 0 of coinImage at that point.
                int coinIdx = 0;
                GameResources.instance.coinImage.drawFrame(coinIdx, this.drawX, this.drawY, 0, g);
            }
        }
    }

    /**
     * Draws the pose frame offset by (-11, -12) and advances the pose cycle, so calling it every
     * frame animates the icon.
     */
    public final void drawIcon(Graphics g, int baseX, int baseY) {
        this.data.feedFrames[0].drawFrame(g, this.poseIndex, baseX - 11, baseY - 12, 0);
        this.updateTimers();
    }

    /**
     * Keeps the 120 by 50 box on screen: if its bottom would pass screenHeight - 20 it moves up by
     * the overflow and 32 right, and if its right edge passes screenWidth it moves left by the
     * overflow and takes back those 32. With screenHeight 320 and baseY 270, 270 + 50 > 300, so
     * baseY becomes 250.
     */
    public final void drawItem(Graphics g, int baseX, int baseY) {
        int offsetX = 0;
        if (baseY + 50 > GameCanvas.screenHeight - 20) {
            baseY -= baseY + 50 - (GameCanvas.screenHeight - 20);
            baseX += 32;
            offsetX = 1;
        }
        if (baseX + 120 > GameCanvas.screenWidth) {
            baseX -= baseX + 120 - GameCanvas.screenWidth;
            if (offsetX != 0) {
                baseX -= 32;
            }
        }
        ChatBubble.drawFrame(g, baseX, baseY, 120, 50, 0);
        this.drawIcon(g, baseX + 15, baseY + 20);
        baseY += 5;
        TextUtil.drawText(g, this.name, baseX + 60 - TextUtil.mainFont.width(this.name) / 2, baseY, 4);
        baseY += 15;
        TextUtil.drawText(g, this.hungry ? "Đói meo" : "khỏe vâm", baseX + 5, baseY, 4);
    }

    /**
     * List row: the pet is drawn with the fixed transform 2 at baseX, 23 pixels below baseY, with
     * the name at baseX + 41 and the status text 40 pixels left of the clip's right edge.
     */
    public final void drawFrame(Graphics g, int baseX, int baseY, int clipW, int clipH) {
        int offsetY = 18;
        int facing = 2;
        int cy = baseY + offsetY + 5;
        int cx = baseX;
        int feedIdx = 0;
        g.drawImage(GameResources.instance.buttonImages[feedIdx],
                this.data.bornFrames[feedIdx].computeX(0, cx, facing),
                cy - GameResources.instance.buttonImages[feedIdx].getHeight() / 2,
                0);
        this.data.feedFrames[feedIdx].draw(g, this.poseIndex, 0, cx, cy, facing);
        this.data.bornFrames[feedIdx].draw(g, 0, 0, cx, cy, facing);
        this.updateTimers();
        TextUtil.drawText(g, this.name, baseX + 36 + 5, baseY + offsetY, 6);
        if (this.hungry) {
            TextUtil.drawColoredText(g, "Đói", baseX + clipW - 40, baseY + offsetY,
                    16711680, 0, 6);
        } else {
            TextUtil.drawColoredText(g, "No", baseX + clipW - 40, baseY + offsetY,
                    65280, 0, 6);
        }
        // Level and fertilizer icon appear only for a nonzero level; the icon comes from
        // data.bornItemId and is skipped when no FertilizerInfo matches.
        if (this.level != 0) {
            int nameW = TextUtil.stringWidth(this.name);
            TextUtil.drawColoredText(g, "(" + this.level + ")", baseX + 36 + 20 + nameW, baseY + offsetY + 10,
                    16711680, 0, 6);
            FertilizerInfo fert = ItemDataStore.getInstance().findFertilizer(this.data.bornItemId);
            int iconX = baseX + 36 + 20 + nameW;
            int iconY = baseY + 10;
            if (fert != null) {
                fert.paintIcon(g, iconX, iconY);
            }
        }
    }

    public final void buildLines() {
        this.sprite.buildLines();
    }

    /**
     * bubbleTimer is not reset here, so a message said while a bubble is up keeps the remaining
     * time of the earlier one.
     */
    public final void say(String msg) {
        this.bubbleText = msg;
        this.bubbleVisible = true;
    }
}
