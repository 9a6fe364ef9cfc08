package unnamed;

import main.GameCanvas;

final class ReturnToFarmAction implements Action {

    ReturnToFarmAction(ShowSeedMenuAction source) {
    }

    public final void execute() {
        GameCanvas.gameData.save();
        GameState.getInstance().setState(4);
        GameCanvas.closeDialog();
    }
}
