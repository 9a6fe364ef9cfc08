/*
 * Shows a loading message, then calls NetworkSender's sendEmptyCodeForty.
 */
package unnamed;

import main.GameCanvas;

final class WaitSellAction implements Action {
    WaitSellAction(MainMenu menu) {
    }

    public final void execute() {
        GameCanvas.showLoading("Xin chờ");
        NetworkSender.getInstance().sendEmptyCodeForty();
    }
}
