package messageHandler;

import main.GameCanvas;

import unnamed.Action;

final class ShutdownTask implements Action {
    ShutdownTask() {
    }

    public final void execute() {
        GameCanvas.gameData.resetSelection();
        GameCanvas.homeScene.enter();
        GameCanvas.closeDialog();
    }
}
