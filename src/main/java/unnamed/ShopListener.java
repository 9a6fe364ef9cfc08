/*
 * Selects tab 5 in GameState, opens the shop, then closes any open dialog.
 */
package unnamed;

import main.GameCanvas;

final class ShopListener implements Action {
    ShopListener(FishingScene scene) {
    }

    @Override
    public final void execute() {
        GameState.getInstance().selectedTab = 5;
        GameCanvas.worldMap.openShopMenu();
        GameCanvas.closeDialog();
    }
}
