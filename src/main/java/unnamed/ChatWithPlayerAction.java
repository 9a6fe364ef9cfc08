/*
 * Hides the list, then opens or selects a chat tab for the selected player and shows the chat over
 * the current scene; the unread-count reset runs even with no selection.
 */
package unnamed;

import main.GameCanvas;

final class ChatWithPlayerAction implements Action {
   ChatWithPlayerAction(Player player) {
   }

   public final void execute() {
      FishListScene.getInstance().hide();
      ChatScreen2.getInstance();
      PlayerData pi = (PlayerData)FishListScene.getInstance().getSelectedItem();
      if (pi != null) {
         ChatScreen2.getInstance().addOrSelectTab(pi.id, pi.name, pi.title);
         ChatScreen2.getInstance().show(GameCanvas.currentScene);
      }

      BaseScreen.unreadCount = 0;
   }
}
