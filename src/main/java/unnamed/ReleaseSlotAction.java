/*
 * Sends code 0 with the plot index selectedIndex[0] through sendUpgradePot and changes no local
 * state.
 */
package unnamed;

final class ReleaseSlotAction implements Action {
   private final FarmScreen owner;

   ReleaseSlotAction(FarmScreen farm) {
      this.owner = farm;
   }

   public final void execute() {
      NetworkSender.getInstance().sendUpgradePot(0, this.owner.selectedIndex[0]);
   }
}
