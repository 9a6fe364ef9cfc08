/*
 * Opens the fish pond's farm popup with shop, feed and harvest entries, each bound to an action
 * that reaches the pond screen through getOwner.
 */
package unnamed;

import java.util.Vector;
import main.GameCanvas;

final class FarmMenuAction implements Action {
   private final FishPondScreen owner;

   FarmMenuAction(FishPondScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      Vector menuItems;
      (menuItems = new Vector()).addElement(new ShopMenuItem(this, "Cửa hàng", new OpenPondShopAction(this)));
      menuItems.addElement(new FeedButton(this, "Cho ăn", new FeedFishAction(this)));
      menuItems.addElement(new HarvestButton(this, "Thu hoạch", new PondHarvestModeAction(this)));
      // Centred horizontally and placed 65 pixels above the bottom of the screen.
      GameCanvas.choicePopup.show(menuItems, GameCanvas.halfWidth, GameCanvas.screenHeight - 65, 32);
   }

   /**
    * Static accessor that the nested entry actions use to reach the owning pond screen.
    */
   static FishPondScreen getOwner(FarmMenuAction action) {
      return action.owner;
   }
}
