/*
 * OK of "Bạn đã mở rộng ao cá thành công": adds the three new slots to the pond.
 */
package unnamed;

import main.GameCanvas;

final class ExpandListener implements Action {
   private final FishPondScreen owner;

   ExpandListener(FishPondScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      this.owner.addSlots();
      GameCanvas.closeDialog();
   }
}
