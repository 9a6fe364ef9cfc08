/*
 * Opens the shop first and then selects tab 3 in GameState.
 */
package unnamed;

import main.GameCanvas;

final class AnimalShopAction implements Action {
    AnimalShopAction(ShopMenuAction shop) {
    }

    @Override
    public final void execute() {
        GameCanvas.worldMap.openShopMenu();
        GameState.getInstance().selectTab(3);
    }
}
