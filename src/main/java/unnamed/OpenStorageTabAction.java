/*
 * Leaves the GameState screen and opens the warehouse on the same tab index that GameState had
 * selected.
 */
package unnamed;

import main.GameCanvas;

final class OpenStorageTabAction implements Action {
   private final GameState owner;

   OpenStorageTabAction(GameState
      owner) {
      this.owner = owner;
   }

   public final void execute() {
      this.owner.leave();
      GameCanvas.worldMap.openWarehouse();
      WarehouseScreen.getInstance().selectTab(this.owner.selectedTab);
   }
}
