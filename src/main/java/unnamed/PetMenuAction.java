/*
 * "Vật nuôi" in your own pen: lists the pets; "Cho ăn" feeds the selected one (answered by
 * FarmMenu.onExpGained), "Thu hoạch" collects what it produced (answered by FarmMenu.onHarvest).
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class PetMenuAction implements Action {
   private final ShopMenuAction owner;

   PetMenuAction(ShopMenuAction owner) {
      this.owner = owner;
   }

   public final void execute() {
      if (ShopMenuAction.getOwner(this.owner).players.size() > 0) {
         // a copy: the pen reorders its own list by depth every frame
         Vector pets = new Vector();
         for (int i = 0; i < ShopMenuAction.getOwner(this.owner).players.size(); i++) {
            pets.addElement(ShopMenuAction.getOwner(this.owner).players.elementAt(i));
         }
         FishListScene.getInstance().setItems(pets);
         FishListScene.getInstance().showDialog("Vật nuôi", new MenuButton("Cho ăn", new PetCareAction(this, false)), new MenuButton("Thu hoạch", new PetCareAction(this, true)));
      } else {
         GameCanvas.showMessage("Vui lòng mua tại cửa hàng");
      }
   }
}
