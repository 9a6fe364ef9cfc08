package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Text item that renders its text in the info panel.
 * <p>
 * Wraps the text to the available width, then draws each wrapped line
 * left-aligned within the provided content box.
 * </p>
 */
public final class TextLabel extends ItemInfoPopup {

    /** Primary text content (may be wrapped into multiple lines). */
    public String text;

    /** Optional extra text, unused in rendering but available to callers. */
    public String line2;

    /** Optional extra text, unused in rendering but available to callers. */
    public String line3;

    /** Optional extra text, unused in rendering but available to callers. */
    public String line4;

    @Override
    public final void drawFrame(Graphics graphics, int originX, int originY, int width, int height) {
        // Wrap text into lines allowing a small horizontal padding.
        String[] wrapped = TextUtil.instance.wrap(text, width - 4);

        int currentY = originY + 18;

        // Use slightly different spacing when multiple lines are needed.
        if (wrapped.length >= 2) {
            currentY -= 7;
            for (String line : wrapped) {
                TextUtil.drawText(graphics, line, originX + 2, currentY, 6);
                currentY += 15;
            }
        } else {
            // Single-line mode
            TextUtil.drawText(graphics, text, originX + 2, currentY, 6);
        }
    }
}
