package unnamed;

import main.GameCanvas;

final class RefreshAction4 implements Action {
	RefreshAction4(FarmScreen owner) {
	}

	public final void execute() {
		GameCanvas.gameData.openSellMenu();
	}
}
