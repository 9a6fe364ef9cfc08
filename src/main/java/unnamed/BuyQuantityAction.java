/*
 * The gift's last step (after GiftRecipientAction took the kingdom name): reads the quantity from the
 * shared input, rejects values that are not positive, then shows a wait message and sends the
 * item, the quantity and the name.
 */
package unnamed;

import main.GameCanvas;

final class BuyQuantityAction implements Action {
	private final GiftRecipientAction owner;
	private final String name;

	BuyQuantityAction(GiftRecipientAction owner, String name) {
		this.owner = owner;
		this.name = name;
	}

	public final void execute() {
		int quantity;
		if ((quantity = SubmitQuantityAction.readQuantity()) == 0) {
			return;
		}
		InventoryItem item = GiftRecipientAction.getOwner(this.owner);
		GameCanvas.showLoading("Xin chờ");
		NetworkSender.getInstance().sendGift(this.name, item.kind, item.id, quantity);
	}
}
