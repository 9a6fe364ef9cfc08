/*
 * update must run each frame before paint: it advances the blink counter that paint uses for the
 * cursor, and it opens the native editor on a tap. The static midlet must be set before a focused
 * row is tapped, because update passes it to Display.getDisplay.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

import main.GameCanvas;

/*
 * A text-entry row. Typed characters arrive through handleKey; a tap on the focused row opens a
 * TextBox on the text, and TextBoxCommandListener brings the canvas back. The soft key deletes the
 * last character. Modes: 0 any, 1 digits, 2 password, 3 letters and digits only.
 */
public final class MenuRow {
    public static GameCanvas canvas;
    public static MIDlet midlet;
    public int x, y, width, height;
    public boolean focused, selected;
    /**
     * All five fields point at one "Xóa" button, whose BackspaceAction is given this row.
     */
    public MenuButton softKey = new MenuButton("Xóa", new BackspaceAction(this)), button = softKey, command = softKey, content = softKey, owner = softKey;
    private String text = "";
    /**
     * Caps both typed input in handleKey and the TextBox size; 500 until setMaxLength changes it.
     */
    private int maxLength = 500;
    private int mode;
    /**
     * Counts update calls; paint shows the cursor while blink / 5 is even, so it is on for 5
     * frames, then off for 5.
     */
    private int blink;

    /**
     * Only ASCII letters and digits pass; accented letters fail.
     */
    public static boolean isValidChar(char c) {
        return c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z' || c >= '0' && c <= '9';
    }

    public final String getText() {
        return this.text;
    }

    public final String getValue() {
        return this.text;
    }

    public final void setText(String text) {
        this.text = text == null ? "" : text;
    }

    public final void setValue(String text) {
        setText(text);
    }

    public final void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final void setIndex(int mode) {
        setMode(mode);
    }

    public final void clear() {
        if (this.text.length() > 0) {
            this.text = this.text.substring(0, this.text.length() - 1);
        }
    }

    /**
     * Key -8 or 8 deletes one character. Any other key needs code 32 or more and room below
     * maxLength; mode 1 also needs '0' to '9', and mode 3 needs isValidChar. In mode 1, 'a' (97)
     * is dropped.
     */
    public final void handleKey(int key) {
        if (key == -8 || key == 8) {
            clear();
        } else if (key >= 32 && this.text.length() < this.maxLength && (this.mode != 1 || key >= '0' && key <= '9') && (this.mode != 3 || isValidChar((char) key))) {
            this.text += (char) key;
        }
    }

    public final void update() {
        this.blink++;
        if ((this.focused || this.selected) && GameCanvas.pointerReleasedFlag && GameCanvas.isPointerInRect(this.x, this.y, this.width, this.height)) {
            // Mode 1 maps to NUMERIC and mode 2 to PASSWORD; every other mode, 3 included, maps to
            // ANY, so the letters-and-digits rule holds only in handleKey.
            TextBox box = new TextBox("", this.text, this.maxLength, this.mode == 1 ? TextField.NUMERIC : this.mode == 2 ? TextField.PASSWORD : TextField.ANY);
            box.addCommand(new Command("OK", Command.OK, 1));
            box.addCommand(new Command("Đóng", Command.CANCEL, 1));
            box.setCommandListener(new TextBoxCommandListener(this, box));
            Display.getDisplay(midlet).setCurrent(box);
        }
    }

    public final void paint(Graphics g) {
        boolean active = this.focused || this.selected;
        ChatBubble.drawBox(g, active, this.x, this.y, this.width, this.height);
        StringBuffer shown = new StringBuffer(this.text);
        for (int i = 0; this.mode == 2 && i < shown.length(); i++) {
            shown.setCharAt(i, '*');
        }
        if (active && this.blink / 5 % 2 == 0) {
            shown.append('|');
        }
        // Saved so the clip can be restored after the text is drawn inside the border.
        int clipX = g.getClipX(), clipY = g.getClipY(), clipWidth = g.getClipWidth(), clipHeight = g.getClipHeight();
        g.clipRect(this.x + 1, this.y + 1, this.width - 2, this.height - 2);
        // Text that fits is left-aligned at x+3; longer text is right-aligned at x+width-3, so its
        // end and the cursor stay in view.
        boolean fits = TextUtil.font.measure(shown.toString()) <= this.width - 6;
        TextUtil.drawText(g, shown.toString(), fits ? this.x + 3 : this.x + this.width - 3, this.y + this.height / 2, 0, (fits ? Graphics.LEFT : Graphics.RIGHT) | Graphics.VCENTER);
        g.setClip(clipX, clipY, clipWidth, clipHeight);
    }

    public final void draw(Graphics g) {
        paint(g);
    }
}
