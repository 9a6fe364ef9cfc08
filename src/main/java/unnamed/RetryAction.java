/*
 * Puts the owning Player's exit and menu buttons back in the right and left slots and shows a
 * waiting message. It then requests the local player's own kingdom from the server. Clearing
 * visitTarget marks that no other player's farm is being visited.
 */
package unnamed;

import main.GameCanvas;
import main.NongTraiHoangCungMidlet;

final class RetryAction implements Action {

    RetryAction(Player farmScene) {
        owner = farmScene;
    }

    public final void execute() {
        owner.rightButton = Player.getExitCommand(owner);
        owner.leftButton = Player.getMenuCommand(owner);

		GameCanvas.showLoading("Xin chờ");

        NetworkSender.getInstance().sendKingdomRequest(NongTraiHoangCungMidlet.m_myPlayerInfo.id);

        owner.visitTarget = null;
    }

    private final Player owner;
}
