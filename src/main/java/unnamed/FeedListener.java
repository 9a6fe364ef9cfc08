/*
 * "Cho ăn" in the fish pond: lists the food in stock; choosing one drops it into the pond
 * (SelectEmptySlotAction). Without food it offers the shop.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class FeedListener implements Action {
   private final FishPondScreen owner;

   FeedListener(FishPondScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      Vector items = new Vector();
      int size = ItemDataStore.getInstance().foodStocks.size();
      for (int i = 0; i < size; i++) {
         ContentPanel food = (ContentPanel)ItemDataStore.getInstance().foodStocks.elementAt(i);
         items.addElement(new IconMenuItem(this, food.name + "(" + food.count + ")", new SelectEmptySlotAction(this, food), food));
      }
      if (items.size() > 0) {
         GameCanvas.choicePopup.showMenu(items, GameCanvas.halfWidth, GameCanvas.screenHeight - 65, 32);
      } else {
         GameCanvas.showConfirm("Vui lòng mua tại cửa hàng", new FoodShopAction(this));
      }
   }

   static FishPondScreen getPond(FeedListener listener) {
      return listener.owner;
   }
}
