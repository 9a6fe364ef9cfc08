/*
 * Works on plots rather than animals: marks the plot at selectedIndex[0], sets the selected flag
 * and records that index as previousSelected.
 */
package unnamed;

final class SelectSecondSlotAction implements Action {
   private final FarmScreen owner;

   SelectSecondSlotAction(FarmScreen farmScena) {
      this.owner = farmScena;
   }

   public final void execute() {
      this.owner.plots[this.owner.selectedIndex[0]].marked = true;
       FarmScreen.setSelected(this.owner, true);
      this.owner.previousSelected = this.owner.selectedIndex[0];
   }
}
