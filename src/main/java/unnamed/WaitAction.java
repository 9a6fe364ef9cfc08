/*
 * Shows a loading message, then calls sendEmptyCodeThirtyNine on the NetworkSender instance.
 */
package unnamed;

import main.GameCanvas;

final class WaitAction implements Action {

	WaitAction(final OpenMenuAction owner) {
	}

	public final void execute() {
		GameCanvas.showLoading("Xin chờ");
		NetworkSender.getInstance().sendEmptyCodeThirtyNine();
	}
	
	
}
