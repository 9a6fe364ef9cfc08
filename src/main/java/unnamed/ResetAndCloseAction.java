package unnamed;

import main.GameCanvas;

/**
 * Action that resets the game state, updates scrolling, and closes the dialog.
 * <p>
 * It flips the {@code busy} flag off, calls {@link GameState#reset()}, asks the
 * {@link FarmScreen} to update its scroll state, and then closes the active
 * dialog.
 * </p>
 */

final class ResetAndCloseAction implements Action {

    /**
     * Parent farm screen reference, used to update scroll after state reset.
     */

    private final FarmScreen farm;

    ResetAndCloseAction(FarmScreen farm) {
        this.farm = farm;
    }

    @Override
    public final void execute() {
        // Clear busy flag, reset state, update scroll position, and close the dialog
        GameState.getInstance().busy = false;
        GameState.getInstance().reset();
        this.farm.updateScroll();
        GameCanvas.closeDialog();
    }
}
