/*
 * Builds the main menu each time it is executed: top-up, messages, info, log, password change and
 * forum. It ends with the exit command taken from the owning Player and opens the list in the
 * shared choice popup with the first entry selected. Each entry's action gets this object, so it
 * can reach the Player through getOwner.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class OpenMenuAction implements Action {

    OpenMenuAction(Player farmScene) {
    	owner = farmScene;
    }

    public final void execute() {
		Vector menu = new Vector();
		menu.addElement(new MenuButton("Nạp Tiền", new ContinueAction(this)));
		menu.addElement(new MenuButton("Tin nhắn", new MessagesAction(this)));
		menu.addElement(new MenuButton("Thông tin", new PlayerInfoAction(this)));
		menu.addElement(new MenuButton("Nhật ký", new WaitAction(this)));
		menu.addElement(new MenuButton("Đổi mật khẩu", new OpenChangePasswordAction(this)));
		menu.addElement(new MenuButton("Diễn đàn", new ForumEntryAction(this)));
		menu.addElement(Player.getExitCommand(owner));

		GameCanvas.choicePopup.showMenu(menu, 0);
    }

    static Player getOwner(OpenMenuAction action) {
        return action.owner;
    }

    private final Player owner;
}
