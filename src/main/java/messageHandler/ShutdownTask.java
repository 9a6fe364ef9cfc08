package messageHandler;

import main.GameCanvas;

import unnamed.Action;

final class ShutdownTask implements Action {
    ShutdownTask() {
    }

    public final void execute() {
        GameCanvas.worldMap.resetSelection();
        GameCanvas.loginScreen.enter();
        GameCanvas.closeDialog();
    }
}
