/*
 * Opens the shop on its flower tab, after "Vui lòng mua tại cửa hàng".
 */
package unnamed;

import main.GameCanvas;

final class FlowerShopAction implements Action {
    FlowerShopAction(FlowerPickerAction menu) {
    }

    public final void execute() {
        GameCanvas.worldMap.openShopMenu();
        GameState.getInstance().selectTab(1);
        GameCanvas.closeDialog();
    }
}
