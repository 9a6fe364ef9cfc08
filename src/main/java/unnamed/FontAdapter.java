/*
 * Gives one drawing and measuring interface over either a TextUtil font or an LCDUI Font, chosen
 * once in the constructor by the object's type. drawText returns the width drawn so callers can
 * advance along a line, and drawOutlinedText builds a one-pixel outline from eight offset copies.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class FontAdapter {

    private Object font;
    private boolean customFont;

    public FontAdapter(Object font) {
        this.font = font;
        // Decided once here; every other method branches on this flag.
        this.customFont = font instanceof TextUtil;
    }

    public final int drawText(Graphics g, String text, int x, int y, int anchor) {
        int l = text.length();
        if (this.customFont) {
            return ((TextUtil)font).drawSubstring(g, text, 0, l, x, y, anchor);
        } else if (this.font instanceof Font) {
            g.setFont((Font) this.font);
            g.drawSubstring(text, 0, l, x, y, anchor);
            return ((Font) font).substringWidth(text, 0, l);
        } else {
            // Any other object draws nothing and reports width 0.
            return 0;
        }
    }

    public final int charWidth(char ch) {
        if (customFont) {
            return ((TextUtil)font).charWidth(ch);
        } else {
            return ((Font)font).charWidth(ch);
        }
    }

    public final int stringWidth(String s) {
        int l = s.length();
        if (customFont) {
            return ((TextUtil)font).textWidth(s, 0, l);
        } else {
            return ((Font)font).substringWidth(s, 0, l);
        }
    }

    public final void drawOutlinedText(Graphics g, int outlineColor, String text, int x, int y, int anchor) {
        int oldColor = g.getColor();
        g.setColor(outlineColor);
        
        // Eight passes, one at each neighbouring offset and none at the centre, in the outline
        // color; the final draw in the caller's restored color lands on top.
        for (int offsetY = -1; offsetY <= 1; offsetY++) {
            for (int offsetX = -1; offsetX <= 1; offsetX++) {
                if (offsetX != 0 || offsetY != 0) {
                    this.drawText(g, text, x + offsetX, y + offsetY, anchor);
                }
            }
        }
        
        g.setColor(oldColor);
        this.drawText(g, text, x, y, anchor);
    }
}
