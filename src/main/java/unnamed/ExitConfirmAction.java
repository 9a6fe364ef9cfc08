/*
 * Shows a yes/no confirmation with the exit prompt. The answer is handled by an UpdateAction that
 * reads the stored Player back through getScreen.
 */
package unnamed;

import main.GameCanvas;

final class ExitConfirmAction implements Action {

    private final Player screen;

    ExitConfirmAction(Player farmScene) {
        screen = farmScene;
    }

    public final void execute() {
		GameCanvas.showConfirm("Bạn có muốn thoát không?", new UpdateAction(this));
    }

    static Player getScreen(ExitConfirmAction action) {
        return action.screen;
    }

}
