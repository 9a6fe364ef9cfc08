/*
 * If ItemDataStore already holds reservedList2, it is applied to the game data right away;
 * otherwise sendEmptyCodeThirtySix is sent and a wait indicator is shown.
 */
package unnamed;

import main.GameCanvas;

final class RetryLoadAction implements Action {
	RetryLoadAction(WalletMenuAction menu) {
	}

	public final void execute() {
		if (ItemDataStore.getInstance().reservedList2 != null) {
            GameCanvas.worldMap.showTopUpMenu(ItemDataStore.getInstance().reservedList2);
        }
        else {
			NetworkSender.getInstance().sendEmptyCodeThirtySix();
			GameCanvas.showLoading("Xin chờ");
		}

	}
}
