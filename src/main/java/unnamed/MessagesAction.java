/*
 * Opens the ChatScreen2 instance over the current scene and sets focusIndex to 0 when it has tabs;
 * otherwise it shows a message.
 */
package unnamed;

import main.GameCanvas;

final class MessagesAction implements Action {

	MessagesAction(final OpenMenuAction owner) {
	}

	public final void invoke() {
		if (ChatScreen2.getInstance().tabs.size() > 0) {
			ChatScreen2.getInstance().show(GameCanvas.currentScene);
			BaseScreen.focusIndex = 0;
		} else {
			GameCanvas.showMessage("Không có tin nhắn đến");
		}
	}
}
