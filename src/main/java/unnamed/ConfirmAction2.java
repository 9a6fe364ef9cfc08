package unnamed;

import main.GameCanvas;
import main.NongTraiHoangCungMidlet;

final class ConfirmAction2 implements Action {

    private final InventoryItem selected;

    ConfirmAction2(Player player, InventoryItem inventoryItem) {
        this.selected = inventoryItem;
    }

    @Override
    public final void execute() {
        NetworkSender.getInstance().sendAvatar(NongTraiHoangCungMidlet.m_myPlayerInfo.name, this.selected.id);
        GameCanvas.closeDialog();
    }
}
