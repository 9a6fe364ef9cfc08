package unnamed;

import main.GameCanvas;

final class SendSuccessCommand implements Action {
   SendSuccessCommand(MessageComposer composer) {
   }

   public final void execute() {
      GameCanvas.showMessage("Gửi tin nhắn thành công");
   }
}
