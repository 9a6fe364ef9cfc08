/*
 * Runs FarmScreen.collectReadyIndices over the owner's plots. If it finds none, it shows a message
 * and stops; otherwise it opens a confirmation dialog that runs a CloseAction built on this
 * action.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class WaterAllAction implements Action {

	private final FarmScreen owner;

	WaterAllAction(final FarmScreen owner) {
		this.owner = owner;
	}

	public final void execute() {
		final Vector indices = FarmScreen.collectReadyIndices(owner.plots);
		if (indices.size() <= 0) {
			GameCanvas.showMessage("Chưa có hoa cần tưới nước");
			return;
		}
		GameCanvas.showConfirm("Chức năng tưới nước toàn bộ sẽ tốn 1 Ruby,bạn có đồng ý không?",
				new CloseAction(this));
	}
	
	
}
