/*
 * Works on plots rather than decorations: marks the plot at selectedIndex[0], puts the screen
 * into moving mode and records that index as previousSelected.
 */
package unnamed;

final class SelectSecondSlotAction implements Action {
   private final FarmScreen owner;

   SelectSecondSlotAction(FarmScreen farm) {
      this.owner = farm;
   }

   public final void execute() {
      this.owner.plots[this.owner.selectedIndex[0]].enabled = true;
       FarmScreen.setMoving(this.owner, true);
      this.owner.previousSelected = this.owner.selectedIndex[0];
   }
}
