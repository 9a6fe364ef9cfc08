package unnamed;

import main.GameCanvas;
import main.NongTraiHoangCungMidlet;

/**
 * Action handler for purchasing an item using in-game cash/bonds (currency index 0).
 * <p>
 * When performed, this action checks the provided quantity and validates the player's
 * cash/bond balance. On success it fires a purchase request to the server with the
 * item category/id, quantity, and a currency identifier (0). It also closes dialogs
 * and resets the UI/game stage state.
 * </p>
 */
final class BuyWithCashAction implements Action {

    /** Number of items to purchase. */
    private final int quantity;

    /** The store entry to purchase. */
    private final ItemInfoPopup item;

    /** The player UI panel used for displaying feedback messages. */
    private final Player panel;

    /**
     * Creates a new {@code BuyWithCashAction}.
     *
     * @param panel    the player UI panel for messages
     * @param quantity desired purchase quantity
     * @param item     the {@code ItemInfoPopup} representing the product to buy
     */
    BuyWithCashAction(Player panel, int quantity, ItemInfoPopup item) {
        this.panel = panel;
        this.quantity = quantity;
        this.item = item;
    }

    @Override
    public final void execute() {
        // Require a positive quantity before doing any work
        if (this.quantity <= 0) {
            GameCanvas.showMessage("Số lượng mua phải lớn hơn 0");
            return;
        }

        // Validate the player has enough currency (index 0) for the total price
        if (((PlayerData) NongTraiHoangCungMidlet.m_myPlayerInfo)
                .currencies[0] < ((ItemInfoPopup) this.item).counts[0] * this.quantity) {
            this.panel.promptTopUp();
            GameState.getInstance().quantity = 1;
            return;
        }

        // Send purchase request to the server using cash (currency 0)
        NetworkSender.getInstance().sendByteShortsByte(
                this.item.category,
                this.item.id,
                this.quantity,
                0);

        // Close any open dialog and reset UI/game state
        GameCanvas.closeDialog();
        GameState.getInstance().quantityMode = false;
        GameState.getInstance().quantity = 1;
    }
}
