package unnamed;

import main.GameCanvas;

/**
 * Action that resets the game state, updates scrolling, and closes the dialog.
 * <p>
 * It turns quantity mode off, leaves the shop ({@link GameState#leave()}), asks the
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
        // Leave quantity mode and the shop, update scroll position, and close the dialog
        GameState.getInstance().quantityMode = false;
        GameState.getInstance().leave();
        this.farm.updateScroll();
        GameCanvas.closeDialog();
    }
}
