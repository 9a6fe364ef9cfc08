package unnamed;

import main.GameCanvas;

final class ResetAction implements Action {

    ResetAction(ShopMenuAction2 menu) {
    }

	public final void execute() {
		GameCanvas.gameData.reset();

		GameState.getInstance().setState(0);

		GameCanvas.closeDialog();
	}

}
