package unnamed;

import main.GameCanvas;

/**
 * Sells the item selected in the warehouse screen's current tab. It checks the selection, tags the
 * item with a kind code based on the tab, and then refuses the sale, sells a pet directly, or asks
 * for a quantity.
 */
final class SellItemCommand implements Action {
   private final WarehouseChooseAction panel;

   SellItemCommand(WarehouseChooseAction panel) {
      this.panel = panel;
   }

   public final void execute() {
      // The index must lie within the current tab's list. Otherwise the user is asked to pick an
      // item.
      if (WarehouseChooseAction.getScreen(this.panel).selectedIndex >= 0 && WarehouseChooseAction.getScreen(this.panel).selectedIndex < WarehouseChooseAction.getScreen(this.panel).tabItems[WarehouseChooseAction.getScreen(this.panel).selectedTab].size()) {
         InventoryItem item = (InventoryItem)WarehouseChooseAction.getScreen(this.panel).tabItems[WarehouseChooseAction.getScreen(this.panel).selectedTab].elementAt(WarehouseChooseAction.getScreen(this.panel).selectedIndex);
         // Tab-to-kind mapping: 0→1, 1→0, 2→3, 4→5, 5→4, 6→7. Tab 3 picks the kind from the item's
         // class (Creature 2, PetStock 6, Livestock 8), and an item of none of these classes keeps
         // its previous kind.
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
               if (item instanceof Creature) {
                  item.kind = 2;
               } else if (item instanceof PetStock) {
                  item.kind = 6;
               } else if (item instanceof Livestock) {
                  item.kind = 8;
               }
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

         // Kinds 2, 4 and 5 (Creature on tab 3, tabs 5 and 4) are refused with a notice. For
         // example, an item on tab 0 gets kind 1 and falls through to the quantity prompt.
         if (item.kind != 2 && item.kind != 5 && item.kind != 4) {
            if (item != null) {
               if (item.kind == 6) {
                  // A PetStock is sold in one step, passing its lastTime, and skips the quantity
                  // prompt.
                  Player.sellPet(item, ((PetStock)WarehouseChooseAction.getScreen(this.panel).tabItems[WarehouseChooseAction.getScreen(this.panel).selectedTab].elementAt(WarehouseChooseAction.getScreen(this.panel).selectedIndex)).lastTime);
                  return;
               }

               GameCanvas.worldMap.promptQuantity(item);
            }

         } else {
            GameCanvas.showMessage("Vật phẩm này không thể bán");
         }
      } else {
         GameCanvas.showMessage("Vui lòng chọn vật phẩm");
      }
   }
}
