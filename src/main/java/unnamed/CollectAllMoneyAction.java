/*
 * Runs FarmScreen.collectFilledIndices over the owner's plots. If it finds none, it shows a
 * message and stops; otherwise it opens a confirmation dialog that runs a ConfirmCollectAllAction built
 * on this action.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class CollectAllMoneyAction implements Action {

	private final FarmScreen owner;

	CollectAllMoneyAction(final FarmScreen owner) {
		this.owner = owner;
	}

	public final void execute() {
		final Vector indices = FarmScreen.collectFilledIndices(owner.plots);
		if (indices.size() <= 0) {
			GameCanvas.showMessage("Chưa có tiền để lượm");
			return;
		}

		GameCanvas.showConfirm("Lượm tiền toàn bộ sẽ mất 1 Ruby,bạn có đồng ý không?",
				new ConfirmCollectAllAction(this));
	}
	
	
}
