package unnamed;

import main.GameCanvas;

final class RefreshScreenCommand implements Action {
   RefreshScreenCommand(ScreenCommand owner) {
   }

   public final void execute() {
      GameCanvas.closeDialog();
   }
}
