package unnamed;

import main.GameCanvas;

final class OpenFarmAction implements Action {
   OpenFarmAction(
      CatchPestAction
      action) {

   }

   OpenFarmAction(BirdFeedAction action) {
   }

   public final void execute() {
      GameCanvas.gameData.openShopMenu();
      GameState.getInstance().selectTab(3);
      GameCanvas.closeDialog();
   }
}
