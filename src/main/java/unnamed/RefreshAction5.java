package unnamed;

import main.GameCanvas;

final class RefreshAction5 implements Action {
   private final GameState owner;

   RefreshAction5(GameState
      owner) {
      this.owner = owner;
   }

   public final void run() {
      this.owner.nextStep();
      GameCanvas.gameData.reload();
      WarehouseScreen.getInstance().selectTab(this.owner.currentTab);
   }
}
