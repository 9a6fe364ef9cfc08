/*
 * Sends the current player's user name with the old and new passwords, hides the owner of the
 * ChangePasswordAction, and then shows a "Xin chờ" loading screen.
 */
package unnamed;

import main.GameCanvas;
import main.NongTraiHoangCungMidlet;

final class ConfirmSendAction
  implements Action
{
  private final String old;
  private final String newPass;
  private final ChangePasswordAction action;

  ConfirmSendAction(ChangePasswordAction action, String old, String newPass)
  {
    this.action = action;
    this.old = old;
    this.newPass = newPass;
  }

  public final void execute()
  {
    NetworkSender.getInstance().sendChangePassword(NongTraiHoangCungMidlet.m_myPlayerInfo.userName, this.old, this.newPass);
    ChangePasswordAction.getOwner(this.action).onHide();
    GameCanvas.showLoading("Xin chờ");
  }
}
