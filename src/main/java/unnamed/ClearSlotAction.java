/*
 * Sends selectedIndex[1] with -1 through sendPlaceToy, the same call that BuyMenuAction makes
 * with a stock id.
 */
package unnamed;

final class ClearSlotAction implements Action {
   private final FarmScreen owner;

   ClearSlotAction(FarmScreen farm) {
      this.owner = farm;
   }

   public final void execute() {
      NetworkSender.getInstance().sendPlaceToy(this.owner.selectedIndex[1], -1);
   }
}
