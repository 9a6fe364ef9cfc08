/*
 * Backs out one step from the owning GameState: an armed quantity mode is cancelled with quantity
 * reset to 1; otherwise the screen is left.
 */
package unnamed;

final class TurnEndAction implements Action {
   private final GameState owner;

   TurnEndAction(GameState
      owner) {
      this.owner = owner;
   }

   public final void execute() {
      if (this.owner.quantityMode) {
         this.owner.quantityMode = false;
         this.owner.pendingRefresh = false;
         this.owner.quantity = 1;
      } else {
         this.owner.leave();
      }
   }
}
