/*
 * "Thu hoạch" in the pond's harvest mode: asks the server to harvest the selected fish; it answers
 * with FishPondScreen.harvestFish.
 */
package unnamed;

import main.GameCanvas;

final class HarvestCommand implements Action {
   private final PondHarvestModeAction owner;

   HarvestCommand(PondHarvestModeAction owner) {
      this.owner = owner;
   }

   public final void execute() {
      FishPondScreen pond = FarmMenuAction.getOwner(PondHarvestModeAction.getOwner(this.owner));
      int slot = FishPondScreen.getSelectedIndex(pond);
      if (pond.pondSlots[slot].panel != null) {
         NetworkSender.getInstance().sendHarvestFish(GameCanvas.worldMap.ownerId, slot);
      }
   }
}
