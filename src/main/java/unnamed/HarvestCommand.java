/*
 * "Thu hoạch" in the pond's harvest mode: asks the server to harvest the selected fish; it answers
 * with FishPondScreen.harvestFish.
 */
package unnamed;

import main.GameCanvas;

final class HarvestCommand implements Action {
   private final HarvestAction2 owner;

   HarvestCommand(HarvestAction2 owner) {
      this.owner = owner;
   }

   public final void execute() {
      FishPondScreen pond = FarmMenuAction.getOwner(HarvestAction2.getOwner(this.owner));
      int slot = FishPondScreen.getSelectedIndex(pond);
      if (pond.pondSlots[slot].panel != null) {
         NetworkSender.getInstance().sendHarvestFish(GameCanvas.gameData.ownerId, slot);
      }
   }
}
