package unnamed;

import main.GameCanvas;

final class ResetAction implements Action {

    ResetAction(PotPickerAction menu) {
    }

	public final void execute() {
		GameCanvas.gameData.openShopMenu();

		GameState.getInstance().selectTab(0);

		GameCanvas.closeDialog();
	}

}
