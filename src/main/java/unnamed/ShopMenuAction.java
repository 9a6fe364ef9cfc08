/*
 * Opens a choice popup near the bottom centre of the screen with a shop entry, plus a pet entry
 * only on the player's own farm.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;
import main.NongTraiHoangCungMidlet;

final class ShopMenuAction implements Action {
   private final FarmMenu owner;

   ShopMenuAction(FarmMenu owner) {
      this.owner = owner;
   }

   public final void execute() {
      Vector items;
      (items = new Vector()).addElement(new DrawIconMenuItem(this, "Cửa hàng", new AnimalShopAction(this)));
      if(GameCanvas.worldMap.ownerId == NongTraiHoangCungMidlet.m_myPlayerInfo.id) {
         items.addElement(new PetMenuItem(this, "Vật nuôi", new PetMenuAction(this)));
      }

      GameCanvas.choicePopup.showMenu(items, GameCanvas.halfWidth, GameCanvas.screenHeight - 65, 32);
   }

   /**
    * Static access to the farm menu this action was built with.
    */
   static FarmMenu getOwner(ShopMenuAction action) {
      return action.owner;
   }
}
