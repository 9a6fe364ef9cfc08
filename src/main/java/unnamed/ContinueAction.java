/*
 * If ItemDataStore already holds reservedList2, passes it to showTopUpMenu on the owner from
 * OpenMenuAction.getOwner. Otherwise it calls sendEmptyCodeThirtySix and shows a loading message.
 */
package unnamed;

import main.GameCanvas;

final class ContinueAction implements Action {

	private final OpenMenuAction owner;

	ContinueAction(final OpenMenuAction owner) {
		this.owner = owner;
	}

	public final void execute() {
		if (ItemDataStore.getInstance().reservedList2 != null) {
			OpenMenuAction.getOwner(owner).showTopUpMenu(ItemDataStore.getInstance().reservedList2);
		} else {
			NetworkSender.getInstance().sendEmptyCodeThirtySix();
			GameCanvas.showLoading("Xin chờ");
		}
	}
}
