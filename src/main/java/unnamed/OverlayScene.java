package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/*
 * The dialog of GameCanvas.showMessage/showConfirm/showLoading: wrapped text in a panel over the
 * scene, with its own soft keys (BaseScreen.paint leaves the soft keys to it). A button without
 * an action, and "Không", close it.
 */
public final class OverlayScene extends MenuScreen implements Action {
    private final String[] lines;

    public OverlayScene(String text, String okLabel, Action ok, boolean cancel) {
        this.lines = TextUtil.font.wrap(text, GameCanvas.screenWidth - 40);
        if (okLabel != null) {
            MenuButton button = new MenuButton(okLabel, ok == null ? this : ok);
            if (cancel) {
                this.leftItem = button;
                this.rightItem = new MenuButton("Không", this);
            } else {
                this.centerItem = button;
            }
        }
    }

    public final void execute() {
        GameCanvas.closeDialog();
    }

    public final void paint(Graphics g) {
        super.paint(g);
        int lineHeight = TextUtil.font.lineHeight();
        int height = this.lines.length * lineHeight + 20;
        int top = GameCanvas.halfHeight - height / 2;
        ChatBubble.drawFrame(g, 10, top, GameCanvas.screenWidth - 20, height, 0);
        for (int i = 0; i < this.lines.length; i++) {
            TextUtil.drawText(g, this.lines[i], GameCanvas.halfWidth, top + 10 + i * lineHeight, Graphics.HCENTER | Graphics.TOP);
        }
    }
}
