/*
 * Opens the shop, then switches GameState to tab 3.
 */
package unnamed;

import main.GameCanvas;

final class OpenPondShopAction implements Action {
	OpenPondShopAction(FarmMenuAction menu) {
	}

	public final void execute() {
		GameCanvas.worldMap.openShopMenu();
		GameState.getInstance().selectTab(3);
	}
}
