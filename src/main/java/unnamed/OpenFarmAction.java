package unnamed;

import main.GameCanvas;

final class OpenFarmAction implements Action {
   OpenFarmAction(
      DigPlantAction
      action) {

   }

   public final void execute() {
      GameCanvas.gameData.refresh();
      GameState.getInstance().currentTab = 3;
      GameCanvas.closeDialog();
   }
}
