package unnamed;

import main.GameCanvas;

/**
 * Action that closes the list scene.
 * <p>
 * When performed, the stored scroll index in the game data is cleared to -1
 * if it was set, and the scene is hidden.
 * </p>
 */
final class ReturnToWarehouseAction implements Action {

    /** The list scene that this action hides. */
    private final FishListScene warehouse;

    ReturnToWarehouseAction(FishListScene warehouse) {
        this.warehouse = warehouse;
    }

    @Override
    public final void execute() {
        // Clear the scroll index if set, then hide the scene
        if (GameCanvas.worldMap.subMode != -1) {
            GameCanvas.worldMap.subMode = -1;
        }
        this.warehouse.hide();
    }
}
