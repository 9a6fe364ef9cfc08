/*
 * Shows a scrollable detail page built from a server packet. readDetails parses a count of fee
 * pairs and a string into wrapped text rows, works out the scroll limit and enters the screen.
 * paint draws the rows inside a clip and eases scrollPos toward scrollTarget, which handleInput
 * moves by half a screen per key press. The screen is a lazily created singleton, and update
 * forwards to whichever scene was current when it was entered, so that scene keeps running behind
 * it.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class DetailScreen extends BaseScreen {
    private int lineIndex = 0;
    private int lineCount = 0;
    /**
     * One wrapped String array per row: a heading, lineCount fee rows, a heading, the lucky
     * numbers, a heading and a closing note, which gives 5 + lineCount rows.
     */
    String[][] detailLines;
    private static DetailScreen instance;
    private final MenuButton closeItem;
    public BaseScreen nextScreen;
    private int scrollTarget;
    private int scrollPos;
    /**
     * Largest allowed scrollPos; readDetails derives it from the wrapped line count and paint
     * clamps to it.
     */
    private int maxScroll;
    private int wrapWidth, scrollVel, scrollAccum, topOffset = 20;

    /**
     * Created on the first call and reused afterwards, so its wrap width and header are fixed by
     * the screen size at that moment.
     */
    public static DetailScreen getInstance() {
        if (instance == null) {
            instance = new DetailScreen();
        }

        return instance;
    }

    @Override
    public final void enter() {
        GameCanvas.closeDialog();
        // Remembers the scene underneath so that update can keep driving it; when this screen is
        // already current, the scene remembered before stays.
        if (GameCanvas.currentScene != this) {
            this.nextScreen = GameCanvas.currentScene;
        }
        this.rightButton = this.closeItem;
        super.enter();
    }

    public final void readDetails(Packet packet) throws IOException {
        int value;
        GameCanvas.closeDialog();
        int count = packet.getInput().readInt();
        // Each fee row reads two ints, 8 bytes, so a count larger than the available bytes divided
        // by 8 cannot be backed by the packet. Such counts, and negative ones, are rejected before
        // the array is sized from them.
        if (count < 0 || count > packet.getInput().available() / 8) {
            throw new IOException();
        }
        this.lineCount = count;
        this.detailLines = new String[5 + this.lineCount][];
        this.lineIndex = 0;
        
        this.detailLines[this.lineIndex] = TextUtil.wrapper.wrap("1. Lệ phí quay thưởng:", this.wrapWidth);
        ++this.lineIndex;

        // Row i holds the fee pair for draw i, counted from 1; with two pairs, rows 1 and 2 read
        // "Lần 1" and "Lần 2". The loop leaves lineIndex at lineCount + 1, ready for the next
        // heading.
        for (this.lineIndex = 1; this.lineIndex <= this.lineCount; ++this.lineIndex) {
            int coinFee = packet.getInput().readInt();
            value = packet.getInput().readInt();
            this.detailLines[this.lineIndex] = TextUtil.wrapper.wrap("- Lần " + this.lineIndex + ": " + coinFee + " " + "Coin" + " + " + value + " " + "Ruby", this.wrapWidth);
        }

        this.detailLines[this.lineIndex] = TextUtil.wrapper.wrap("2. Số may mắn:", this.wrapWidth);
        ++this.lineIndex;

        String luckyNumbers = packet.getInput().readUTF();

        this.detailLines[this.lineIndex] = TextUtil.wrapper.wrap(luckyNumbers, this.wrapWidth);
        ++this.lineIndex;
        
        this.detailLines[this.lineIndex] = TextUtil.wrapper.wrap("3. Nhận thưởng", this.wrapWidth);
        ++this.lineIndex;

        this.detailLines[this.lineIndex] = TextUtil.wrapper.wrap("- Danh sách thành viên trúng thưởng sẽ được cập nhật trên forum",
                this.wrapWidth);

        // Content height is 30 plus topOffset plus 15 for each non-null wrapped line, which
        // matches the 15-pixel step in paint.
        this.maxScroll = 30 + topOffset;

        for (this.lineIndex = 0; this.lineIndex < this.detailLines.length; ++this.lineIndex) {
            if (this.detailLines[this.lineIndex] != null) {
                for (value = 0; value < this.detailLines[this.lineIndex].length; ++value) {
                    if (this.detailLines[this.lineIndex][value] != null) {
                        this.maxScroll += 15;
                    }
                }
            }
        }

        // Removes the visible height, leaving the overflow. For example, 20 lines with topOffset
        // 10 give 340, and a 320 screen with 20-pixel rows leaves 40. Content that fits gives a
        // negative limit, and paint then clamps to 0.
        this.maxScroll -= GameCanvas.screenHeight - GameCanvas.rowHeight;
        // Repeats enter's setup because this method calls super.enter directly instead of enter.
        if (GameCanvas.currentScene != this) {
            this.nextScreen = GameCanvas.currentScene;
        }
        this.rightButton = this.closeItem;
        super.enter();
    }

    public DetailScreen() {
        this.wrapWidth = GameCanvas.threeQuartersWidth - 5;
        // Screens wider than 168 pixels get a header 40 pixels narrower than the screen; the paint
        // clip below follows the same threshold.
        if (GameCanvas.screenWidth > 168) {
            ChatBubble.getInstance().show("Chi tiết", GameCanvas.screenWidth - 40, GameCanvas.screenHeight - 40, 1);
        } else {
            ChatBubble.getInstance().show("Chi tiết", GameCanvas.screenWidth, GameCanvas.screenHeight - 40, 1);
        }

        this.closeItem = new MenuButton("Đóng", new CloseDetailAction(this));
    }

    @Override
    public final void update() {
        this.nextScreen.update();
    }

    @Override
    public final void paint(Graphics graphics) {
        ChatBubble.getInstance().drawHeader(graphics);
        int lineY = 5;

        if (GameCanvas.screenWidth > 168) {
            graphics.setClip(25, 25 + topOffset, GameCanvas.screenWidth - 50, GameCanvas.screenHeight - 45);
        } else {
            graphics.setClip(25, 25 + topOffset, GameCanvas.screenWidth, GameCanvas.screenHeight - 45);
        }

        // Velocity is twice the remaining distance, added up in sixteenths. A 100-pixel gap adds
        // 200, which moves the view 12 pixels and keeps 8 as a remainder.
        if (this.scrollPos != this.scrollTarget) {
            this.scrollVel = this.scrollTarget - this.scrollPos << 1;
            this.scrollAccum += this.scrollVel;
            this.scrollPos += this.scrollAccum >> 4;
            this.scrollAccum &= 15;

            // Both scrollPos and scrollTarget are pinned, so the next key press starts from the
            // limit rather than from beyond it.
            if (this.scrollPos > this.maxScroll) {
                this.scrollPos = this.scrollTarget = this.maxScroll;
            }

            if (this.scrollPos < 0) {
                this.scrollPos = this.scrollTarget = 0;
            }
        }

        // Shifts the origin up by scrollPos, so the rows below are laid out from y 5 in unscrolled
        // coordinates.
        graphics.translate(30, 20 + topOffset - this.scrollPos);

        int count = this.detailLines.length;

        // Row indices follow the layout from readDetails, so the heading test depends on lineCount
        // from the last parse.
        for (int row = 0; row < count; ++row) {
            if (this.detailLines[row] != null) {
                for (int col = 0; col < this.detailLines[row].length; ++col) {
                    // section headings are drawn in green
                    if (row == 0 || row == this.lineCount + 1 || row == this.lineCount + 3) {
                        TextUtil.drawText(graphics, this.detailLines[row][col], 0, lineY, 65280, 0, 4);
                    } else {
                        TextUtil.drawText(graphics, this.detailLines[row][col], 0, lineY, 4);
                    }

                    lineY += 15;
                }
            }
        }

        super.paint(graphics);
    }

    @Override
    public final void handleInput() {
        // The flag is cleared after use, so one press moves the target once by half the screen
        // height.
        if (GameCanvas.keyStateFlags[8]) {
            this.scrollTarget += GameCanvas.halfHeight;
            GameCanvas.keyStateFlags[8] = false;
        } else if (GameCanvas.keyStateFlags[2]) {
            this.scrollTarget -= GameCanvas.halfHeight;
            GameCanvas.keyStateFlags[2] = false;
        }

        super.handleInput();
    }
}
