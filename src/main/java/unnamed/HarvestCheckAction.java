/*
 * Runs FarmScreen.collectPlotNames over the owner's plots. If it finds none, it shows a message
 * and stops; otherwise it opens a confirmation dialog that runs a ClearMessageAction built on this
 * action.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class HarvestCheckAction implements Action {

	private final FarmScreen owner;

	HarvestCheckAction(final FarmScreen owner) {
		this.owner = owner;
	}

	public final void execute() {
		final Vector indices = FarmScreen.collectPlotNames(owner.plots);
		if (indices.size() <= 0) {
			GameCanvas.showMessage("Chưa có hoa đến thời kỳ thu hoạch");
			return;
		}

		GameCanvas.showConfirm("Thu hoạch toàn bộ mất 1 Ruby,bạn có đồng ý không?",
				new ClearMessageAction(this));
	}
	
	
}
