package unnamed;

import main.GameCanvas;
import main.NongTraiHoangCungMidlet;

final class DigPlantAction implements Action {
   private final FarmScreen farm;

   DigPlantAction(FarmScreen farm) {
      this.farm = farm;
   }

   public final void execute() {
      FarmPlot plot;
      if((plot = this.farm.plots[this.farm.selectedIndex[0]]).crop.birdType != -1 && plot.crop.hasBird) {
         int birdFound = 0;
         int count;
         Creature creature;
         if(GameCanvas.gameData.ownerId == NongTraiHoangCungMidlet.m_myPlayerInfo.playerId) {
            count = this.farm.workers.size();
            for(int index = 0; index < count; ++index) {
               creature = (Creature)this.farm.workers.elementAt(index);
               if(plot.crop.birdType == creature.foodVisibindex) {
                  birdFound = 1;
                  break;
               }
            }
         } else {
            birdFound = 1;
         }

         if(birdFound != 0) {
            NetworkSender.getInstance().sendIntShortAlt(GameCanvas.gameData.ownerId, (short)this.farm.selectedIndex[0]);
            FarmScreen.setShowingProgress(this.farm, true);
         } else {
            GameCanvas.showConfirm("Không có chim thích hợp để bắt sâu, vui lòng mua tại cửa hàng", new BuyBirdAction(this));
         }
      } else {
         GameCanvas.showMessage("Cây không có sâu");
      }
   }
}
