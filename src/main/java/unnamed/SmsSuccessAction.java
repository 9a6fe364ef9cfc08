/*
 * Shows a fixed text through GameCanvas.showMessage when executed; the LoginScreen argument is not
 * stored.
 */
package unnamed;

import main.GameCanvas;

final class SmsSuccessAction implements Action {

    SmsSuccessAction(LoginScreen loginScreen) {
    }

    @Override
    public final void execute() {
        GameCanvas.showMessage("Gửi tin nhắn thành công");
    }
}
