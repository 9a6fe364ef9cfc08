/*
 * Shows a loading message, then calls NetworkSender's sendEmptyCodeEight.
 */
package unnamed;

import main.GameCanvas;

final class WaitHarvestAction implements Action {
    WaitHarvestAction(MainMenu menu) {
    }

    public final void execute() {
        GameCanvas.showLoading("Xin chờ");
        NetworkSender.getInstance().sendEmptyCodeEight();
    }
}
