package unnamed;

import main.GameCanvas;

/**
 * Action that shows a message-sent-successfully notice.
 */
final class SendSuccessCommand implements Action {
   SendSuccessCommand(SendSmsAction2 composer) {
   }

   public final void execute() {
      GameCanvas.showMessage("Gửi tin nhắn thành công");
   }
}
