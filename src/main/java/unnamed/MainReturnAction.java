package unnamed;

import main.GameCanvas;

final class MainReturnAction implements Action {
   MainReturnAction(FishPondScreen screen) {
   }

   public final void execute() {
      GameCanvas.gameData.openShopMenu();
      GameState.getInstance().selectTab(3);
      GameCanvas.closeDialog();
   }
}
