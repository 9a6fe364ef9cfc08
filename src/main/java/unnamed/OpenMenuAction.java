package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class OpenMenuAction implements Action {

    OpenMenuAction(Player farmScene) {
    	owner = farmScene;
    }

    public final void execute() {
		Vector menu = new Vector();
		menu.addElement(new MenuButton("Nạp Tiền", new TopUpMenuAction(this)));
		menu.addElement(new MenuButton("Tin nhắn", new MessagesMenuAction(this)));
		menu.addElement(new MenuButton("Thông tin", new InfoMenuAction(this)));
		menu.addElement(new MenuButton("Nhật ký", new DiaryMenuAction(this)));
		menu.addElement(new MenuButton("Đổi mật khẩu", new ChangePasswordAction(this)));
		menu.addElement(new MenuButton("Diễn đàn", new ForumEntryAction(this)));
		menu.addElement(Player.getRightButton(owner));

		GameCanvas.loadingScreen.showMenu(menu, 0);
    }

    static Player getOwner(OpenMenuAction action) {
        return action.owner;
    }

    private final Player owner;
}
