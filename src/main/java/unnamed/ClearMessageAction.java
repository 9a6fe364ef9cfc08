package unnamed;

import main.GameCanvas;

final class ClearMessageAction implements Action {
   ClearMessageAction(HarvestCheckAction action) {
   }

   public final void execute() {
      NetworkSender.getInstance().sendEmptyCodeSixtyFour();
      GameCanvas.overlayScene = null;
   }
}
