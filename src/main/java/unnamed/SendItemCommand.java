package unnamed;

import main.GameCanvas;

/**
 * Gifts the item selected in the warehouse screen's current tab. Tab 3 is refused outright and an
 * out-of-range selection asks the user to pick an item. Otherwise the screen is saved and closed,
 * the item is tagged with a kind code by tab, and a friend prompt opens for it.
 */
final class SendItemCommand implements Action {
   private final WarehouseChooseAction panel;

   SendItemCommand(WarehouseChooseAction panel) {
      this.panel = panel;
   }

   public final void execute() {
      if (WarehouseChooseAction.getScreen(this.panel).selectedTab != 3) {
         if (WarehouseChooseAction.getScreen(this.panel).selectedIndex >= 0 && WarehouseChooseAction.getScreen(this.panel).selectedIndex < WarehouseChooseAction.getScreen(this.panel).tabItems[WarehouseChooseAction.getScreen(this.panel).selectedTab].size()) {
            // The screen is closed before the item is read, and the item is still fetched from the
            // same tab list and index afterwards.
            WarehouseChooseAction.getScreen(this.panel).saveAndClose();
            InventoryItem item = (InventoryItem)WarehouseChooseAction.getScreen(this.panel).tabItems[WarehouseChooseAction.getScreen(this.panel).selectedTab].elementAt(WarehouseChooseAction.getScreen(this.panel).selectedIndex);
            // Uses the same tab-to-kind codes as selling. Tab 3 never reaches this switch because
            // of the check above.
            switch (WarehouseChooseAction.getScreen(this.panel).selectedTab) {
               case 0:
                  item.kind = 1;
                  break;
               case 1:
                  item.kind = 0;
                  break;
               case 2:
                  item.kind = 3;
                  break;
               case 3:
                  item.kind = 2;
                  break;
               case 4:
                  item.kind = 5;
                  break;
               case 5:
                  item.kind = 4;
                  break;
               case 6:
                  item.kind = 7;
            }

            GameCanvas.worldMap.promptFriend(item);
         } else {
            GameCanvas.showMessage("Vui lòng chọn vật phẩm");
         }
      } else {
         GameCanvas.showMessage("Động vật không thể gửi tặng");
      }

   }
}
