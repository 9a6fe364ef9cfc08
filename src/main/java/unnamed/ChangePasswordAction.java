/*
 * Validates the change-password form. If the input passes, it asks for confirmation before handing
 * the old and new passwords to a ConfirmSendAction.
 */
package unnamed;

import main.GameCanvas;
import main.NongTraiHoangCungMidlet;

final class ChangePasswordAction implements Action
{
	private final ChangePasswordScreen owner;

	ChangePasswordAction(ChangePasswordScreen scr)
	{
		this.owner = scr;
	}

	public final void execute()
	{
		String oldPass = ChangePasswordScreen.getItems(owner)[0].getText().trim();
		String newPass = ChangePasswordScreen.getItems(owner)[1].getText().trim();
		String confirmNew = ChangePasswordScreen.getItems(owner)[2].getText().trim();
		// The checks run in order: empty new password, wrong old password, then mismatched
		// confirmation. The first failure shows a message and stops.
		if (newPass.length() <= 0) {
			GameCanvas.showMessage("Bạn hãy nhập mật khẩu mới");
			return;
		}
		// The old password is checked locally by hashing the trimmed input and comparing it with
		// the stored hash of the logged-in player.
		if (!NongTraiHoangCungMidlet.m_myPlayerInfo.passwordHash.equals(PasswordHasher.hash(oldPass))) {
			GameCanvas.showMessage("Mật khẩu cũ không chính xác");
			return;
		}
		if (!newPass.equals(confirmNew)) {
			GameCanvas.showMessage("Mật khẩu nhập lại không khớp");
			return;
		}
		GameCanvas.showConfirm("Bạn chắc chắn muốn thay đổi mật khẩu ?. Một tin nhắn kết quả sẽ trả về cho bạn.", new ConfirmSendAction(this, oldPass, newPass));
	}

	/**
	 * Exposes the private owner screen to other classes in the package.
	 */
	static ChangePasswordScreen getOwner(ChangePasswordAction action) {
		return action.owner;
	}
}
