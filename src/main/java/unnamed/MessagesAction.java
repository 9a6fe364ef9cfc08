/*
 * Opens the ChatScreen2 instance over the current scene and sets the unread count to 0 when it has tabs;
 * otherwise it shows a message.
 */
package unnamed;

import main.GameCanvas;

final class MessagesAction implements Action {

	MessagesAction(final OpenMenuAction owner) {
	}

	public final void execute() {
		if (ChatScreen2.getInstance().tabs.size() > 0) {
			ChatScreen2.getInstance().show(GameCanvas.currentScene);
			BaseScreen.unreadCount = 0;
		} else {
			GameCanvas.showMessage("Không có tin nhắn đến");
		}
	}
}
