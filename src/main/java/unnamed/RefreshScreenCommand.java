package unnamed;

import main.GameCanvas;

/**
 * Action that closes the current dialog on the canvas.
 */
final class RefreshScreenCommand implements Action {
   RefreshScreenCommand(MessageDialog owner) {
   }

   public final void execute() {
      GameCanvas.closeDialog();
   }
}
