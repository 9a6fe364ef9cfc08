/*
 * Starts feeding a fish pond. It scans the pond's slots for the first one whose panel is ready and
 * shows a message when none is. Otherwise it creates falling food pieces and records the chosen
 * item's id.
 */
package unnamed;

import main.GameCanvas;

final class SelectEmptySlotAction implements Action {
   private final ContentPanel owner;
   private final FeedListener menuOwner;

   SelectEmptySlotAction(FeedListener menuOwner, ContentPanel owner) {
      this.menuOwner = menuOwner;
      this.owner = owner;
   }

   public final void execute() {
      FishPondScreen.setLoopIndex(FeedListener.getPond(this.menuOwner), 0);

      // The loop index lives in the pond. A ready slot at the last index breaks out before the
      // none-found check, and an empty slot array leaves the loop at once with no message.
      do {
         if(FishPondScreen.getLoopIndex(FeedListener.getPond(this.menuOwner)) >= FeedListener.getPond(this.menuOwner).pondSlots.length) {
            break;
         }

         if(FeedListener.getPond(this.menuOwner).pondSlots[FishPondScreen.getLoopIndex(FeedListener.getPond(this.menuOwner))] != null) {
            if(FeedListener.getPond(this.menuOwner).pondSlots[FishPondScreen.getLoopIndex(FeedListener.getPond(this.menuOwner))].panel != null) {
               if(FeedListener.getPond(this.menuOwner).pondSlots[FishPondScreen.getLoopIndex(FeedListener.getPond(this.menuOwner))].panel.isReady()) {
                  break;
               }
            }
         }

         if(FishPondScreen.getLoopIndex(FeedListener.getPond(this.menuOwner)) == FeedListener.getPond(this.menuOwner).pondSlots.length - 1) {
            GameCanvas.showMessage("Không có cá đói");
            return;
         }

         FishPondScreen.incrementLoopIndex(FeedListener.getPond(this.menuOwner));
      } while(true);

      // Food pieces are created for the smaller of the item's count and the pond's food count:
      // count 3 against 5 fills entries 0 to 2. Existing pieces are kept.
      if(this.owner.count < FishPondScreen.getFoodCount(FeedListener.getPond(this.menuOwner))) {
         for(int food = 0; food < this.owner.count; ++food) {
            if(FishPondScreen.foodItems[food] == null) {
               FishPondScreen.foodItems[food] = new FallingFood();
            }
         }
      } else {
         for(int food = 0; food < FishPondScreen.getFoodCount(FeedListener.getPond(this.menuOwner)); ++food) {
            if(FishPondScreen.foodItems[food] == null) {
               FishPondScreen.foodItems[food] = new FallingFood();
            }
         }
      }

      Livestock.lastDetailId = this.owner.id;
   }
}
