/*
 * When any chat tab exists, opens the chat screen over the current scene and resets the unread
 * message count; otherwise reports that there are no incoming messages.
 */
package unnamed;

import main.GameCanvas;

final class MessageAction implements Action {
   MessageAction(WalletMenuAction menu) {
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
