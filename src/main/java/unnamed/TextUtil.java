/*
 * Wraps one small plain system font behind several static aliases and offers measuring, drawing,
 * word-wrapping and splitting helpers. The static drawText variants set the colour and pass
 * drawing to a FontAdapter built on that same instance. drawSubstring instead draws straight
 * through the Graphics, after reducing the anchor to one horizontal and one vertical flag.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/*
 * Text in the system font. The fields are one font under the names the callers use; anchors are
 * Graphics anchors, where VCENTER (2) centres the line on y.
 */
public final class TextUtil {
    /**
     * Every alias below and the adapter share this one instance, so measured widths match what is
     * drawn.
     */
    public static final TextUtil font = new TextUtil(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
    public static final TextUtil mainFont = font, boldFont = font, smallFont = font, textFont = font, measurer = font, wrapper = font, renderer = font, instance = font;
    private static final FontAdapter adapter = new FontAdapter(font);
    private final Font systemFont;

    private TextUtil(Font systemFont) {
        this.systemFont = systemFont;
    }

    public final int lineHeight() {
        return this.systemFont.getHeight();
    }

    public final int measure(String s) {
        return this.systemFont.stringWidth(s);
    }

    public final int width(String s) {
        return measure(s);
    }

    public final int getWidth(String s) {
        return measure(s);
    }

    public static int stringWidth(String s) {
        return font.measure(s);
    }

    public final int charWidth(char ch) {
        return this.systemFont.charWidth(ch);
    }

    public final int textWidth(String s, int offset, int length) {
        return this.systemFont.substringWidth(s, offset, length);
    }

    public final int drawSubstring(Graphics g, String s, int offset, int length, int x, int y, int anchor) {
        g.setFont(this.systemFont);
        // MIDP text drawing accepts no VCENTER, so the line is moved up half its height and drawn
        // from TOP; with height 14 and y 40 the top lands at 33.
        if ((anchor & Graphics.VCENTER) != 0) {
            y -= this.systemFont.getHeight() / 2;
        }
        // Keeps one horizontal flag (HCENTER before RIGHT before LEFT) and one vertical flag
        // (BOTTOM before BASELINE before TOP), so the anchor passed on is always a valid pair.
        int h = (anchor & Graphics.HCENTER) != 0 ? Graphics.HCENTER : (anchor & Graphics.RIGHT) != 0 ? Graphics.RIGHT : Graphics.LEFT;
        int v = (anchor & Graphics.BOTTOM) != 0 ? Graphics.BOTTOM : (anchor & Graphics.BASELINE) != 0 ? Graphics.BASELINE : Graphics.TOP;
        g.drawSubstring(s, offset, length, x, y, h | v);
        return textWidth(s, offset, length);
    }

    /** Splits s into lines no wider than width, breaking at spaces where it can and at '\n'. */
    public final String[] wrap(String s, int width) {
        Vector lines = new Vector();
        int start = 0;
        int length = s.length();
        while (start < length) {
            int end = start;
            int space = -1;
            // Each line takes at least one character even if that alone is wider than width, so
            // the loop always advances; it stops at a newline or when the next character would
            // overflow.
            while (end < length && s.charAt(end) != '\n' && (end == start || textWidth(s, start, end + 1 - start) <= width)) {
                if (s.charAt(end) == ' ') {
                    space = end;
                }
                end++;
            }
            // On overflow, the line breaks at its last space after the start; with no such space
            // the word is cut at the width.
            if (end < length && s.charAt(end) != '\n' && space > start) {
                end = space;
            }
            lines.addElement(s.substring(start, end));
            // Skips the one space or newline the break landed on; for "ab cd" where "ab c" is too
            // wide, the lines are "ab" and then "cd".
            start = end < length && (s.charAt(end) == ' ' || s.charAt(end) == '\n') ? end + 1 : end;
        }
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }

    /** Draws in black, the colour of the text without a colour argument. */
    public static void drawText(Graphics g, String s, int x, int y, int anchor) {
        drawText(g, s, x, y, 0, anchor);
    }

    public static void drawText(Graphics g, String s, int x, int y, int color, int anchor) {
        g.setColor(color);
        adapter.drawText(g, s, x, y, anchor);
    }

    public static void drawText(Graphics g, String s, int x, int y, int color, int outlineColor, int anchor) {
        g.setColor(color);
        adapter.drawOutlinedText(g, outlineColor, s, x, y, anchor);
    }

    public static void drawColoredText(Graphics g, String s, int x, int y, int color, int outlineColor, int anchor) {
        drawText(g, s, x, y, color, outlineColor, anchor);
    }

    public static void drawTextAligned(Graphics g, String s, int x, int y, int color, int anchor) {
        drawText(g, s, x, y, color, anchor);
    }

    public static String[] split(String s, String separator) {
        Vector parts = new Vector();
        int start = 0;
        int index;
        // Leading, trailing and adjacent separators give empty parts: "a,,b" split on "," yields
        // "a", "", "b", and a string without the separator yields itself alone.
        while ((index = s.indexOf(separator, start)) >= 0) {
            parts.addElement(s.substring(start, index));
            start = index + separator.length();
        }
        parts.addElement(s.substring(start));
        String[] result = new String[parts.size()];
        parts.copyInto(result);
        return result;
    }
}
