/*
 * Timer task that calls tick() on every non-null pond slot, then advances the shared
 * Livestock.globalTick counter.
 */
package unnamed;

import java.util.TimerTask;

final class GameTickTask extends TimerTask {
   private final FishPondScreen game;

   GameTickTask(FishPondScreen game) {
      this.game = game;
   }

   public final void run() {
      if(this.game.pondSlots != null) {
         // The loop index is stored on the screen and reached through its static accessors, not
         // held in a local variable.
         FishPondScreen.setLoopIndex(this.game, 0);

         while(FishPondScreen.getLoopIndex(this.game) < this.game.pondSlots.length) {
            if(this.game.pondSlots[FishPondScreen.getLoopIndex(this.game)] != null) {
               this.game.pondSlots[FishPondScreen.getLoopIndex(this.game)].tick();
            }

            FishPondScreen.incrementLoopIndex(this.game);
         }
      }

      // global tick counter wraps after 60
      if(Livestock.globalTick == 60) {
         Livestock.globalTick = 0;
      }

      ++Livestock.globalTick;
   }
}
