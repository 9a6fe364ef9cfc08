/*
 * Opens the world map's shop on tab 0, then closes the message dialog.
 */
package unnamed;

import main.GameCanvas;

final class PotShopAction implements Action {

    PotShopAction(PotPickerAction menu) {
    }

	public final void execute() {
		GameCanvas.worldMap.openShopMenu();

		GameState.getInstance().selectTab(0);

		GameCanvas.closeDialog();
	}

}
