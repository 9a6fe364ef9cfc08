package unnamed;

import main.GameCanvas;

final class ExitToMainAction2 implements Action {
   ExitToMainAction2(FeedListener listener) {
   }

   public final void execute() {
      GameState.getInstance().selectedTab = 5;
      GameCanvas.gameData.openShopMenu();
      GameCanvas.closeDialog();
   }
}
