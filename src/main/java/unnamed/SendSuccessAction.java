/*
 * Shows a sent-successfully message; the constructor argument is not kept.
 */
package unnamed;

import main.GameCanvas;

final class SendSuccessAction
  implements Action
{
  SendSuccessAction(SendSmsAction owner)
  {
  }

  public final void execute()
  {
    GameCanvas.showMessage("Gửi tin nhắn thành công");
  }
}
