package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Represents a sprite strip used for drawing multiple frames.
 * Each row is drawn from the source image by offsetting the source Y by
 * {@code row * frameHeight}; per-frame offsets adjust the draw position.
 */
public final class SpriteSheet {

    /** Number of frames in the strip. */
    public int frameCount = 1;

    /** Index of the source image in {@link ItemDataStore}. */
    public int imageId;

    /** Base X in source {@link #imageId} where the first frame begins. */
    public int sourceX;

    /** Frame width in pixels. */
    public int frameWidth;

    /** Base Y in source {@link #imageId} for the strip. */
    public int sourceY;

    /** Frame height in pixels. */
    public int frameHeight;

    /** Per-frame horizontal draw offsets relative to drawX. */
    public byte[] xOffsets = new byte[5];

    /** Per-frame vertical draw offsets relative to drawY. */
    public byte[] yOffsets = new byte[5];

    /** Compute the adjusted X for a given frame, accounting for horizontal mirroring. */
    public final int computeX(int frame, int baseX, int flip) {
        return baseX + xOffsets[frame] - (flip == 2 ? (xOffsets[frame] << 1) + this.frameWidth : 0);
    }

    /**
     * Draws a frame from the strip with flipping and offsets.
     *
     * @param g      graphics context
     * @param alpha  row index in the strip (selects the source Y)
     * @param frame  index into the draw offsets
     * @param drawX  base X position
     * @param drawY  base Y position
     * @param flip   transform flag (e.g., {@link javax.microedition.lcdui.game.Sprite#TRANS_MIRROR})
     */
    public final void draw(Graphics g, int alpha, int frame, int drawX, int drawY, int flip) {
        g.drawRegion(
                ItemDataStore.getInstance().getImage(imageId),
                sourceX,
                sourceY + alpha * frameHeight,
                frameWidth,
                frameHeight,
                flip,
                drawX + xOffsets[frame] - (flip == 2 ? (xOffsets[frame] << 1) + frameWidth : 0),
                drawY + yOffsets[frame],
                20);
    }

    /** Draws a row of the strip at the given position without flipping; {@code frame} is unused. */
    public final void drawFrame(Graphics g, int alpha, int drawX, int drawY, int frame) {
        g.drawRegion(
                ItemDataStore.getInstance().getImage(imageId),
                sourceX,
                sourceY + alpha * frameHeight,
                frameWidth,
                frameHeight,
                0,
                drawX,
                drawY,
                20);
    }
}
