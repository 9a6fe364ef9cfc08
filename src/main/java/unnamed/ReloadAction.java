package unnamed;

import main.GameCanvas;

final class ReloadAction implements Action {

    ReloadAction(FarmScreen screen) {
    }

    public final void execute() {
        GameCanvas.gameData.openShopMenu();
    }
}
