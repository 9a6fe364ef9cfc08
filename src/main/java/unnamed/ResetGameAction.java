package unnamed;

import main.GameCanvas;

/**
 * Action that resets the game to an initial state and informs the server.
 * <p>
 * It flips the {@code busy} flag off and resets the {@link GameState} instance,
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
        GameState.getInstance().busy = false;
        GameState.getInstance().reset();

        NetworkSender.getInstance().sendEmptyCodeThirtySix();
        GameCanvas.showLoading("Xin chờ"); // "Please wait"
    }
}
