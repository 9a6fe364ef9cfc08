/*
 * Shows a message that the text message was sent. The screen argument is ignored.
 */
package unnamed;

import main.GameCanvas;

final class SendSuccessAction2 implements Action
{

    SendSuccessAction2(ChangePasswordScreen changepasswordscreen)
    {
    }

    public final void execute()
    {
		GameCanvas.showMessage("Gửi tin nhắn thành công");
    }
}
