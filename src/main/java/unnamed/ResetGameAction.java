package unnamed;

import main.GameCanvas;

/**
 * Action that resets the game to an initial state and informs the server.
 * <p>
 * It turns quantity mode off and leaves the {@link GameState} shop,
 * sends an "empty" code 36 command to the server, and shows a loading screen.
 * </p>
 */
final class ResetGameAction implements Action {

    ResetGameAction(FarmScreen farm) {
        // Parameter intentionally unused
    }

    @Override
    public final void execute() {
        // Reset local game state and notify server
        GameState.getInstance().quantityMode = false;
        GameState.getInstance().leave();

        NetworkSender.getInstance().sendEmptyCodeThirtySix();
        GameCanvas.showLoading("Xin chờ"); // "Please wait"
    }
}
