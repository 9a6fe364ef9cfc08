/*
 * LotteryScreen's "Chi tiết": shows the waiting overlay and asks for the lottery details, which
 * DetailScreen.readDetails shows.
 */
package unnamed;

import main.GameCanvas;

final class LotteryDetailsAction implements Action {
    @Override
    public final void execute() {
        GameCanvas.showLoading("Xin chờ");
        NetworkSender.getInstance().sendLotteryDetails();
    }
}
