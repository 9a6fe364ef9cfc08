/*
 * Calls sendEmptyCodeSixtyFive on the shared NetworkSender, then clears GameCanvas.overlayScene.
 */
package unnamed;

import main.GameCanvas;

final class CloseAction implements Action {
	CloseAction(WaterAllAction owner) {
	}

	public final void execute() {
		NetworkSender.getInstance().sendEmptyCodeSixtyFive();
		GameCanvas.overlayScene = null;
	}
}
