/*
 * Opens the world map's shop, switches GameState to tab 3, then closes the dialog; neither
 * constructor keeps its argument.
 */
package unnamed;

import main.GameCanvas;

final class OpenBirdShopAction implements Action {
   OpenBirdShopAction(
      CatchPestAction
      action) {

   }

   OpenBirdShopAction(BirdListAction action) {
   }

   public final void execute() {
      GameCanvas.worldMap.openShopMenu();
      GameState.getInstance().selectTab(3);
      GameCanvas.closeDialog();
   }
}
