package unnamed;

import main.GameCanvas;

final class ReturnToFarmAction implements Action {

    ReturnToFarmAction(ShowSeedMenuAction source) {
    }

    public final void execute() {
        GameCanvas.gameData.openShopMenu();
        GameState.getInstance().selectTab(4);
        GameCanvas.closeDialog();
    }
}
