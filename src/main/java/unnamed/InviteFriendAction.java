/*
 * Sends a request through sendInviteFriend with the id of the player selected in FishListScene, after
 * refusing the local player and anyone already in ItemDataStore spareList; each case shows its own
 * message.
 */
package unnamed;

import main.GameCanvas;
import main.NongTraiHoangCungMidlet;

final class InviteFriendAction implements Action
{
    InviteFriendAction(final Player player) {
    }
    
    @Override
    public final void execute() {
        final PlayerData playerData;
        if ((playerData = (PlayerData)FishListScene.getInstance().getSelectedItem()).id == NongTraiHoangCungMidlet.m_myPlayerInfo.id) {
            GameCanvas.showMessage("Không thể thêm vương quốc mới");
            return;
        }
        // When spareList is null, only the self check applies.
        if (ItemDataStore.getInstance().spareList != null && ItemDataStore.getInstance().spareList.contains(playerData)) {
            GameCanvas.showMessage("Bạn đã có người này trong danh sách .");
            return;
        }
        NetworkSender.getInstance().sendInviteFriend(playerData.id);
        GameCanvas.showMessage(new StringBuffer().append("Đã gửi lời mời kết nghĩa đến ").append(playerData.name).toString());
    }
}
