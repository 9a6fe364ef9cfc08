/*
 * Closes the dialog, then resets the GameState quantity mode to off and the quantity to 1.
 */
package unnamed;

import main.GameCanvas;

final class ReloadStateAction implements Action {
   ReloadStateAction(Player home) {
   }

   public final void execute() {
      GameCanvas.closeDialog();
      GameState.getInstance().quantityMode = false;
      GameState.getInstance().quantity = 1;
   }
}
