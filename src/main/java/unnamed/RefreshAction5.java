package unnamed;

import main.GameCanvas;

final class RefreshAction5 implements Action {
   private final GameState owner;

   RefreshAction5(GameState
      owner) {
      this.owner = owner;
   }

   public final void execute() {
      this.owner.leave();
      GameCanvas.gameData.openSellMenu();
      WarehouseScreen.getInstance().selectTab(this.owner.selectedTab);
   }
}
