package unnamed;

import main.GameCanvas;

final class OpenFarmAction implements Action {
   OpenFarmAction(
      DigPlantAction
      action) {

   }

   OpenFarmAction(BirdListAction action) {
   }

   public final void execute() {
      GameCanvas.gameData.openShopMenu();
      GameState.getInstance().selectTab(3);
      GameCanvas.closeDialog();
   }
}
