package unnamed;

import main.GameCanvas;

final class SendSuccessAction2 implements Action
{

    SendSuccessAction2(ChangePasswordScreen changepasswordscreen)
    {
    }

    public final void run()
    {
		GameCanvas.showMessage("Gửi tin nhắn thành công");
    }
}
