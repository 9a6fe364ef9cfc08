package unnamed;

import main.GameCanvas;

final class MainReturnAction implements Action {
   MainReturnAction(FishPondScreen screen) {
   }

   public final void execute() {
      GameCanvas.gameData.reset();
      GameState.getInstance().screenId = 6;
      GameCanvas.closeDialog();
   }
}
