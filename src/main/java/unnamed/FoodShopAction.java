/*
 * Opens the shop menu on tab 5, setting the tab before opening, and closes the current dialog.
 */
package unnamed;

import main.GameCanvas;

final class FoodShopAction implements Action {
   FoodShopAction(FeedListener listener) {
   }

   public final void execute() {
      GameState.getInstance().selectedTab = 5;
      GameCanvas.worldMap.openShopMenu();
      GameCanvas.closeDialog();
   }
}
