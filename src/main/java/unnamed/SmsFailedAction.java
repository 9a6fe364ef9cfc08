/*
 * Shows a fixed text through GameCanvas.showMessage when executed; the LoginScreen argument is not
 * stored.
 */
package unnamed;

import main.GameCanvas;

final class SmsFailedAction implements Action {

    SmsFailedAction(LoginScreen loginScreen) {
    }

    @Override
    public final void execute() {
        GameCanvas.showMessage("Gửi tin nhắn thất bại");
    }
}
