/*
 * Works on the player selected in the list: clears pendingName and, if it is not the local player,
 * hides the list and shows a wait message. It then sends that player's id and stores the player as
 * the visit target. With no selection, it reports that there is no kingdom.
 */
package unnamed;

import main.GameCanvas;
import main.NongTraiHoangCungMidlet;

final class ConfirmKingdomAction implements Action {
	private final Player owner;

	ConfirmKingdomAction(Player player) {
		this.owner = player;
	}

	public final void execute() {
		PlayerData pi;
		if ((pi = (PlayerData)FishListScene.getInstance().getSelectedItem()) != null) {
			owner.visitTarget = null;
			if (pi.id != NongTraiHoangCungMidlet.m_myPlayerInfo.id) {
				FishListScene.getInstance().hide();
				GameCanvas.showLoading("Xin chờ");
				NetworkSender.getInstance().sendKingdomRequest(pi.id);
				GameCanvas.worldMap.visitTarget = pi;
			}
		} else {
			GameCanvas.showMessage("Không có Vương quốc");
		}
	}
}
