package unnamed;

import main.GameCanvas;

final class ExitToMainAction2 implements Action {
   ExitToMainAction2(FeedListener listener) {
   }

   public final void execute() {
      GameState.getInstance().screenIndex = 5;
      GameCanvas.gameData.save();
      GameCanvas.closeDialog();
   }
}
