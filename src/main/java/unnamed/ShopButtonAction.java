/*
 * The warehouse's L "Cửa hàng": closes the warehouse and opens the shop on the same tab.
 */
package unnamed;

import main.GameCanvas;

final class ShopButtonAction implements Action {
   private final WarehouseScreen owner;

   ShopButtonAction(WarehouseScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      this.owner.saveAndClose();
      GameCanvas.worldMap.openShopMenu();
      GameState.getInstance().selectTab(this.owner.selectedTab);
   }
}
