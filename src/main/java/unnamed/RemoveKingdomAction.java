package unnamed;

import main.GameCanvas;

/**
 * Action that removes the selected kingdom (Vương quốc) from the list.
 * <p>
 * Sends a remove-kingdom request for the selected {@link PlayerData} entry and
 * removes it from local buffers/UI. If the list is empty, shows a message.
 * </p>
 */
final class RemoveKingdomAction implements Action {

    RemoveKingdomAction(KingdomMenuAction menu) {
        // The parent screen is not needed
    }

    @Override
    public final void execute() {
        FishListScene warehouse = FishListScene.getInstance();
        if (warehouse.items.size() > 0) {
            PlayerData selected = (PlayerData) FishListScene.getInstance().getSelectedItem();
            if (selected != null) {
                // Notify server to remove kingdom entry
                NetworkSender.getInstance().removeKingdom(selected.id);

                // Remove from list UI and item cache
                warehouse.items.removeElement(selected);
                warehouse.updateScrollBar();
                ItemDataStore.getInstance().spareList.removeElement(selected);
            }
        } else {
            GameCanvas.showMessage("Không có Vương quốc");
        }
    }
}
