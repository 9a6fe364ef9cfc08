package unnamed;

import main.GameCanvas;

/**
 * Action that shows a message-send-failed notice.
 */
final class SendFailureCommand implements Action {
   SendFailureCommand(SendSmsAction2 composer) {
   }

   public final void execute() {
      GameCanvas.showMessage("Gửi tin nhắn thất bại");
   }
}
