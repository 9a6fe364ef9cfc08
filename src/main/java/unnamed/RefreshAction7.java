/*
 * Refreshes the shared game data, then switches GameState to tab 3.
 */
package unnamed;

import main.GameCanvas;

final class RefreshAction7 implements Action {
	RefreshAction7(FarmMenuAction menu) {
	}

	public final void execute() {
		GameCanvas.gameData.openShopMenu();
		GameState.getInstance().selectTab(3);
	}
}
