/*
 * Shows a message that the text message could not be sent. The screen argument is ignored.
 */
package unnamed;

import main.GameCanvas;

final class SendFailedAction implements Action
{

    SendFailedAction(ChangePasswordScreen changepasswordscreen)
    {
    }

    public final void execute()
    {
		GameCanvas.showMessage("Gửi tin nhắn thất bại");
    }
}
