/*
 * Running it clears the given pond screen's slots through FishPondScreen.clearSlots.
 */
package unnamed;

final class LeavePondAction implements Action {
   private final FishPondScreen owner;

   LeavePondAction(FishPondScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      this.owner.clearSlots();
   }
}
