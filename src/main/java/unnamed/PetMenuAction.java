/*
 * "Vật nuôi" in your own pen: lists the pets; "Cho ăn" feeds the selected one (answered by
 * FarmMenu.onExpGained), "Thu hoạch" collects what it produced (answered by FarmMenu.onHarvest).
 */
package unnamed;

import main.GameCanvas;

final class PetMenuAction implements Action {
   private final ShopMenuAction owner;

   PetMenuAction(ShopMenuAction owner) {
      this.owner = owner;
   }

   public final void execute() {
      if (ShopMenuAction.getOwner(this.owner).players.size() > 0) {
         FishListScene.getInstance().setItems(ShopMenuAction.getOwner(this.owner).players);
         FishListScene.getInstance().showDialog("Vật nuôi", new MenuButton("Cho ăn", new PetCareAction(this, false)), new MenuButton("Thu hoạch", new PetCareAction(this, true)));
      } else {
         GameCanvas.showMessage("Vui lòng mua tại cửa hàng");
      }
   }
}
