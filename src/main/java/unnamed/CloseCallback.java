/*
 * "Đóng" in the daily mission's price options: closes them.
 */
package unnamed;

import main.GameCanvas;

final class CloseCallback implements Action {
    CloseCallback(RewardClaimAction owner) {
    }

    public final void execute() {
        GameCanvas.closeDialog();
    }
}
