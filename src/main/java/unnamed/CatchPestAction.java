/*
 * Asks the server to catch worms on the selected plot, but only when the plot's birdState has a
 * type other than -1 and hasBird is set; otherwise it shows "Cây không có sâu". On success it sets
 * the pest flag and makes the right button the close button.
 */
package unnamed;

import main.GameCanvas;
import main.NongTraiHoangCungMidlet;

final class CatchPestAction implements Action {
   private final FarmScreen farm;

   CatchPestAction(FarmScreen farm) {
      this.farm = farm;
   }

   public final void execute() {
      BirdFeeder plot;
      if((plot = this.farm.plots[this.farm.selectedIndex[0]]).birdState.birdType != -1 && plot.birdState.hasBird) {
         int birdFound = 0;
         int count;
         Creature creature;
         // On the local player's own farm, a Creature in workers whose itemId equals the plot's
         // birdType is needed, else the bird shop is offered; on another player's farm the check
         // is skipped.
         if(GameCanvas.worldMap.ownerId == NongTraiHoangCungMidlet.m_myPlayerInfo.id) {
            count = this.farm.workers.size();
            for(int index = 0; index < count; ++index) {
               creature = (Creature)this.farm.workers.elementAt(index);
               if(plot.birdState.birdType == creature.itemId) {
                  birdFound = 1;
                  break;
               }
            }
         } else {
            birdFound = 1;
         }

         if(birdFound != 0) {
            NetworkSender.getInstance().sendCatchWorms(GameCanvas.worldMap.ownerId, (short)this.farm.selectedIndex[0]);
            FarmScreen.enablePestFlag(this.farm, true);
            this.farm.rightButton = FarmScreen.getCloseButton(this.farm);
         } else {
            GameCanvas.showConfirm("Không có chim thích hợp để bắt sâu, vui lòng mua tại cửa hàng", new OpenBirdShopAction(this));
         }
      } else {
         GameCanvas.showMessage("Cây không có sâu");
      }
   }
}
