package unnamed;

import main.GameCanvas;

/**
 * Shows the top-up menu from a list already held in the item store. When that list is still null,
 * it sends a request and shows a loading notice instead.
 */
final class ReloadCommand implements Action {
   ReloadCommand(TopUpMenuAction owner) {
   }

   public final void execute() {
      if (ItemDataStore.getInstance().reservedList2 != null) {
         GameCanvas.worldMap.showTopUpMenu(ItemDataStore.getInstance().reservedList2);
      } else {
         NetworkSender.getInstance().sendEmptyCodeThirtySix();
         GameCanvas.showLoading("Xin chờ");
      }

   }
}
