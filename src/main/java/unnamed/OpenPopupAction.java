/*
 * Opens the top-up menu from the cached list in the item store. If that list is still null, it
 * sends a request and shows a waiting message instead.
 */
package unnamed;

import main.GameCanvas;

final class OpenPopupAction implements Action {

    OpenPopupAction(MenuListener menu) { }

	public final void execute() {
		if (ItemDataStore.getInstance().reservedList2 == null) {
			NetworkSender.getInstance().sendEmptyCodeThirtySix();
			GameCanvas.showLoading("Xin chờ");
		}
		else {
			GameCanvas.worldMap.showTopUpMenu(ItemDataStore.getInstance().reservedList2);
		}
	}

}
