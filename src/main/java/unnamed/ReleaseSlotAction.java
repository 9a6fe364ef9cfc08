/*
 * Sends code 0 with the plot index selectedIndex[0] through sendByteShort and changes no local
 * state.
 */
package unnamed;

final class ReleaseSlotAction implements Action {
   private final FarmScreen owner;

   ReleaseSlotAction(FarmScreen farmScena) {
      this.owner = farmScena;
   }

   public final void execute() {
      NetworkSender.getInstance().sendByteShort(0, this.owner.selectedIndex[0]);
   }
}
