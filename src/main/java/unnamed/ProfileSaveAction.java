/*
 * Validates the edited profile rows, then asks for confirmation before SendRequestAction runs with
 * the name, status, mobile and gender.
 */
package unnamed;

import main.GameCanvas;

final class ProfileSaveAction
  implements Action
{
  private final ProfileScreen owner;

  ProfileSaveAction(ProfileScreen owner)
  {
    this.owner = owner;
  }

  public final void execute()
  {
    String name = ProfileScreen.getRows(this.owner)[0].getValue().trim();
    String status = ProfileScreen.getRows(this.owner)[1].getValue().trim();
    String mobile = ProfileScreen.getRows(this.owner)[2].getValue().trim();

    // Gender is 1 only when row 3 reads exactly "Nữ" after trimming, and 0 otherwise.
    int gender = "Nữ".equals(ProfileScreen.getRows(this.owner)[3].getValue().trim()) ? 1 : 0;

    // The checks run in order and the first failure shows a message and stops: nothing changed,
    // then a name over 128, a mobile over 11, or a status over 256 characters.
    if ((ProfileScreen.getUser(this.owner).name.equals(name)) && (ProfileScreen.getUser(this.owner).status.equals(status)) && (ProfileScreen.getUser(this.owner).mobile.equals(mobile)) && (ProfileScreen.getUser(this.owner).gender == gender)) {
      GameCanvas.showMessage("Không có thông tin nào thay đổi");
      return;
    }if (name.length() > 128) {
      GameCanvas.showMessage("Tên không dài quá 128 kí tự");
      return;
    }if (mobile.length() > 11) {
      GameCanvas.showMessage("Số mobile không hợp lệ");
      return;
    }if (status.length() > 256) {
      GameCanvas.showMessage("Dòng trạng thái không dài quá 256 kí tự");
      return;
    }

    GameCanvas.showConfirm("Bạn thực sự muốn thay đổi thông tin cá nhân", new SendRequestAction(this, name, status, mobile, gender));
  }

  static ProfileScreen getOwner(ProfileSaveAction action)
  {
    return action.owner;
  }
}
