package unnamed;

import main.GameCanvas;

/**
 * Turns quantity mode off, leaves the GameState, sends sendEmptyCodeThirtySix and shows a wait
 * indicator.
 */
final class ClearCacheAction implements Action {
	ClearCacheAction(Player player) {
	}

	public final void execute() {
		GameState.getInstance().quantityMode = false;
		GameState.getInstance().leave();
		NetworkSender.getInstance().sendEmptyCodeThirtySix();
		GameCanvas.showLoading("Xin chờ");
	}
}
