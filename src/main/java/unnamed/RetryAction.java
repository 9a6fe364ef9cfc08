package unnamed;

import main.GameCanvas;
import main.NongTraiHoangCungMidlet;

final class RetryAction implements Action {

    RetryAction(Player farmScene) {
        owner = farmScene;
    }

    public final void execute() {
        owner.rightButton = Player.getRightButton(owner);
        owner.leftButton = Player.getLeftButton(owner);

		GameCanvas.showLoading("Xin chờ");

        NetworkSender.getInstance().sendIntOne(NongTraiHoangCungMidlet.m_myPlayerInfo.id);

        owner.pendingMenu = null;
    }

    private final Player owner;
}
