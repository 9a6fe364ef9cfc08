/*
 * Sends the local player's name with the chosen inventory item's id as the new avatar, then closes
 * the dialog; the Player is unused.
 */
package unnamed;

import main.GameCanvas;
import main.NongTraiHoangCungMidlet;

final class ChangeAvatarAction implements Action {

    private final InventoryItem selected;

    ChangeAvatarAction(Player player, InventoryItem inventoryItem) {
        this.selected = inventoryItem;
    }

    @Override
    public final void execute() {
        NetworkSender.getInstance().sendAvatar(NongTraiHoangCungMidlet.m_myPlayerInfo.name, this.selected.id);
        GameCanvas.closeDialog();
    }
}
