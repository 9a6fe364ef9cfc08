/*
 * Opens the shop menu on the world map, selects tab 4, then closes the dialog; the source is
 * unused.
 */
package unnamed;

import main.GameCanvas;

final class FertilizerShopAction implements Action {

    FertilizerShopAction(ShowSeedMenuAction source) {
    }

    public final void execute() {
        GameCanvas.worldMap.openShopMenu();
        GameState.getInstance().selectTab(4);
        GameCanvas.closeDialog();
    }
}
