/*
 * Shows the waiting overlay, then sends SmsSender.defaultItem with NetworkSender's sendShortOne.
 */
package unnamed;

import main.GameCanvas;

final class LoadingAction implements Action {
    @Override
    public final void run() {
        GameCanvas.showLoading("Xin chờ");
        NetworkSender.getInstance().sendShortOne(SmsSender.defaultItem);
    }
}
