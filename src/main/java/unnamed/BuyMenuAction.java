/*
 * Offers the toy stocks as a popup menu, each entry confirmed through ConfirmAssignAction, or asks
 * the user to buy in the shop when there are none.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class BuyMenuAction implements Action {
   private final FarmScreen owner;

   BuyMenuAction(FarmScreen farm) {
      this.owner = farm;
   }

   public final void execute() {
      Vector items = new Vector();
      int size = ItemDataStore.getInstance().toyStocks.size();

      for(int i = 0; i < size; ++i) {
         FishingEffectItem stock = (FishingEffectItem)ItemDataStore.getInstance().toyStocks.elementAt(i);
         // If the farm screen already has this stock selected, the slot at selectedIndex[1] and
         // the stock id are sent at once, and no menu is shown.
         if (FarmScreen.isHarvestFlag(this.owner) && FarmScreen.getPendingIndex(this.owner) == stock.id) {
            NetworkSender.getInstance().sendPlaceToy(this.owner.selectedIndex[1], stock.id);
            return;
         }

         // The label is the name with the count in parentheses, for example "Bone(3)".
         items.addElement(new PaintedMenuItem(this, stock.name + "(" + stock.count + ")", new ConfirmAssignAction(this, stock), stock));
      }

       // The menu is centred horizontally, 65 pixels above the bottom of the screen.
       if (items.size() > 0) {
           GameCanvas.choicePopup.show(items, GameCanvas.halfWidth, GameCanvas.screenHeight - 65, 32);
       } else {
           GameCanvas.showConfirm("Vui lòng mua tại cửa hàng", new ToyShopAction(this));
       }

   }

   /**
    * Static accessor that lets the nested actions reach the farm screen.
    */
   static FarmScreen getOwner(BuyMenuAction action) {
		return action.owner;
	}
}
