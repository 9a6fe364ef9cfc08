/*
 * Shows a short wrapped message above a bottom panel that has OK and close buttons. showInput must be
 * called before paint, because paint reads the lines that showInput sets. paint, onKey and handleInput
 * each pass work to the embedded MenuRow first and then to the MenuScreen base.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class MessageDialog extends MenuScreen {
    private String[] lines;
    private Action onOk;
    private Action onClose;
    public MenuRow view = new MenuRow(), input = view;

    public MessageDialog() {
        this.view.focused = true;
        this.rightItem = this.view.content;
    }

    /**
     * Wraps the text to the screen width minus 40 and passes mode to MenuRow.setMode. OK runs the
     * supplied action, while the close button runs a RefreshScreenCommand built on this dialog.
     */
    public final void showInput(String text, Action onOk, int mode) {
        this.view.setText("");
        this.view.setMode(mode);
        this.lines = TextUtil.renderer.wrap(text, GameCanvas.screenWidth - 40);
        this.onOk = onOk;
        this.onClose = new RefreshScreenCommand(this);
        this.leftItem = new MenuButton("Đóng", this.onClose);
        this.centerItem = new MenuButton("OK", this.onOk);
        this.view.x = GameCanvas.halfWidth - 40;
        this.view.y = GameCanvas.screenHeight - 48;
        this.view.width = 80;
        this.view.height = BaseScreen.rowHeight + 2;
    }

    @Override
    public final void paint(Graphics graphics) {
        ChatBubble.drawPanel(graphics, GameCanvas.halfWidth - 55, GameCanvas.screenHeight - 64, 110, 50);
        // Centres the block vertically by subtracting half the line count times the line height;
        // for example, four lines of 12 pixels start 24 pixels higher.
        int top = GameCanvas.screenHeight - 19 - 50 - (this.lines.length >> 1) * TextUtil.renderer.lineHeight();
        int index = 0;

        for (int lineY = top; index < this.lines.length; lineY += TextUtil.renderer.lineHeight()) {
            TextUtil.drawText(graphics, this.lines[index], GameCanvas.halfWidth, lineY + 15, 3);
            ++index;
        }

        // view.y is set again on every paint, so it follows the current screen height.
        this.view.y = GameCanvas.screenHeight - 48;
        this.view.paint(graphics);
        super.paint(graphics);
    }

    @Override
    public final void onKey(int i) {
        this.view.handleKey(i);
        super.onKey(i);
    }

    @Override
    public final void handleInput() {
        this.view.update();
        super.handleInput();
    }
}
