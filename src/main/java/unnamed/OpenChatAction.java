/*
 * Closes the FishListScene list and, if an entry was selected, opens or selects a chat tab for
 * that player and shows the chat screen over the current scene; the unread count is reset to 0 in every
 * case.
 */
package unnamed;

import main.GameCanvas;

final class OpenChatAction implements Action
{
    /**
     * The Player argument is not kept.
     */
    OpenChatAction(final Player player) {
    }
    
    @Override
    public final void execute() {
        FishListScene.getInstance().hide();
        PlayerData playerData;
        if ((playerData = (PlayerData)FishListScene.getInstance().getSelectedItem()) != null) {
            ChatScreen2.getInstance().addOrSelectTab(playerData.id, playerData.name, playerData.title);
            ChatScreen2.getInstance().show(GameCanvas.currentScene);
        }
        BaseScreen.unreadCount = 0;
    }
}
