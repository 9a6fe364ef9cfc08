package unnamed;

import main.GameCanvas;
import main.NongTraiHoangCungMidlet;

/**
 * Action handler for purchasing an item using in-game gold currency (currency index 1).
 * <p>
 * When performed, this action validates the requested quantity and checks whether
 * the player has sufficient gold. If requirements are met, it sends a purchase
 * request to the server with the item category, id, quantity, and the gold
 * currency identifier.
 * </p>
 */
final class BuyWithGoldAction implements Action {

    /** Number of items to purchase. */
    private final int quantity;

    /** The store entry to purchase. */
    private final ItemInfoPopup item;

    /** The player UI panel used for displaying feedback messages. */
    private final Player panel;

    /**
     * Creates a new {@code BuyWithGoldAction}.
     *
     * @param panel    the player UI panel for messages
     * @param quantity desired purchase quantity
     * @param item     the {@code ItemInfoPopup} representing the product to buy
     */
    BuyWithGoldAction(Player panel, int quantity, ItemInfoPopup item) {
        this.panel = panel;
        this.quantity = quantity;
        this.item = item;
    }

    @Override
    public final void execute() {
        // Require positive quantity
        if (this.quantity <= 0) {
            GameCanvas.showMessage("Số lượng mua phải lớn hơn 0");
            return;
        }

        // Check if player has enough gold (currency index 1)
        if (((PlayerData) NongTraiHoangCungMidlet.m_myPlayerInfo)
                .currencies[1] < ((ItemInfoPopup) this.item).counts[1] * this.quantity) {
            this.panel.promptTopUp();
            return;
        }

        // Send purchase request to the server using gold (currency 1)
        NetworkSender.getInstance().sendByteShortsByte(
                this.item.category,
                this.item.id,
                this.quantity,
                1);

        // Close dialog and reset UI state
        GameCanvas.closeDialog();
        GameState.getInstance().quantityMode = false;
        GameState.getInstance().quantity = 1;
    }
}
