/*
 * Reads a quantity from the shared input and rejects values that are not positive. It then shows a
 * wait message, sends the quantity with the item's kind and id, and saves and closes the warehouse
 * screen.
 */
package unnamed;

import main.GameCanvas;

final class SubmitQuantityAction implements Action {
	private final InventoryItem item;
	SubmitQuantityAction(Player player, InventoryItem item) {
		this.item = item;
	}

	/** The quantity typed in the shared input, or 0 once the player is told it is not valid. */
	static int readQuantity() {
		int quantity;
		try {
			// Text that is empty or not a number throws and ends up in the catch with an
			// invalid-input message.
			if ((quantity = Integer.parseInt(GameCanvas.inputDialog.input.getText())) <= 0) {
				GameCanvas.showMessage("Số lượng phải lớn hơn 0");
				return 0;
			}
		} catch (Exception e) {
			GameCanvas.showMessage("Không hợp lệ");
			return 0;
		}
		return quantity;
	}

	public final void execute() {
		int quantity;
		if ((quantity = readQuantity()) == 0) {
			return;
		}

		GameCanvas.showLoading("Xin chờ");
		NetworkSender.getInstance().sendSell(quantity, this.item.kind,this.item.id);
		WarehouseScreen.getInstance().saveAndClose();
	}
}
