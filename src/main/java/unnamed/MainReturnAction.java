/*
 * Opens the world map's shop menu on tab 3 and closes the current dialog.
 */
package unnamed;

import main.GameCanvas;

final class MainReturnAction implements Action {
   MainReturnAction(FishPondScreen screen) {
   }

   public final void execute() {
      GameCanvas.worldMap.openShopMenu();
      GameState.getInstance().selectTab(3);
      GameCanvas.closeDialog();
   }
}
