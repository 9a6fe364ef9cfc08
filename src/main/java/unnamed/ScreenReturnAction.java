/*
 * Sends a place-fish request for the given livestock, then shows and opens the choice popup again.
 */
package unnamed;

import main.GameCanvas;

final class ScreenReturnAction implements Action {
   private final Livestock livestock;

   ScreenReturnAction(FishPondScreen screen, Livestock livestock) {
      this.livestock = livestock;
   }

   public final void execute() {
      NetworkSender.getInstance().sendPlaceFish(this.livestock.id);
      GameCanvas.choicePopup.visible = true;
      GameCanvas.choicePopup.open = true;
   }
}
