/*
 * Holds a text label and the Action it triggers, drawing the label through TextUtil. It also has a
 * static helper that groups digits for display.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class MenuButton {
    public String text;
    public Action action;

    public MenuButton() {
    }

    // Formats a number with '.' as the thousands separator.
    public static String formatNumber(int num) {
        if (num < 1000) {
            return num + "";
        } else {
            String digits = num + "";
            int count;
            // There is one slot per digit plus one per three digits. That is one too many when the
            // length is a multiple of three, e.g. 123456 gets 8 slots but fills only 7.
            char[] chars = new char[(count = digits.length()) + count / 3];
            int src = count - 1;
            int dst = chars.length - 1;

            for (count = 0; src >= 0; dst--) {
                // A dot goes in before every fourth digit counted from the right, so 1234567
                // becomes 1.234.567.
                if (count != 0 && count % 3 == 0) {
                    chars[dst] = '.';
                    dst--;
                }

                chars[dst] = digits.charAt(src);
                count++;
                src--;
            }

            // trim removes the unfilled leading '\0' slot left in the multiple-of-three case.
            return new String(chars).trim();
        }
    }

    public MenuButton(String text, Action action) {
        this.text = text;
        this.action = action;
    }

    public void drawLabel(Graphics g, int x, int y) {
        TextUtil.drawText(g, this.text, x, y, 2);
    }
}
