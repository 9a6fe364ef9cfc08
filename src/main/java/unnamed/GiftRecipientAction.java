/*
 * Checks a kingdom name from the shared input. If it is valid, the same helper asks for a
 * quantity, showing the item's count and passing the name on to BuyQuantityAction, and becomes the
 * overlay.
 */
package unnamed;

import main.GameCanvas;

final class GiftRecipientAction implements Action {
   private final InventoryItem owner;

   GiftRecipientAction(Player player, InventoryItem item) {
      this.owner = item;
   }

   public final void execute() {
      MessageDialog helper;
      String name = (helper = GameCanvas.inputDialog).input.getText();
      if (name.length() > 0) {
         // A name of 15 characters is accepted, and one of 16 is rejected with a message.
         if (name.length() > 15) {
            GameCanvas.showMessage("Tên vương quốc không vượt quá 15 ký tự");
         } else {
            helper.showInput("Số lượng (" + this.owner.count + ")", new BuyQuantityAction(this, name), 1);
             GameCanvas.overlayScene = helper;
         }
      } else {
         GameCanvas.showMessage("Nhập tên Vương quốc!");
      }

   }

    static InventoryItem getOwner(GiftRecipientAction action) {
		return action.owner;
	}
}
