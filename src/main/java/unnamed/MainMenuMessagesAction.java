/*
 * When ChatScreen2 has any tab, it is shown over the current scene and the unread count is zeroed;
 * otherwise a no-messages notice appears.
 */
package unnamed;

import main.GameCanvas;

final class MainMenuMessagesAction implements Action {
    MainMenuMessagesAction(MainMenu menu) {
    }

    public final void execute() {
        if(ChatScreen2.getInstance().tabs.size() > 0) {
            ChatScreen2.getInstance().show(GameCanvas.currentScene);
            BaseScreen.unreadCount = 0;
        } else {
            GameCanvas.showMessage("Không có tin nhắn đến");
        }
    }
}
