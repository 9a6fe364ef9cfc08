package unnamed;

import main.GameCanvas;

final class CloseAction implements Action {
	CloseAction(Owner2 owner) {
	}

	public final void execute() {
		NetworkSender.getInstance().sendEmptyCodeSixtyFive();
		GameCanvas.overlayScene = null;
	}
}
