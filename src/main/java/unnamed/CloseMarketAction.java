/*
 * Leaves the market by calling exit on the Market it was built with.
 */
package unnamed;

final class CloseMarketAction implements Action {
   private final Market owner;

   CloseMarketAction(Market owner) {
      this.owner = owner;
   }

   public final void execute() {
      this.owner.exit();
   }
}
