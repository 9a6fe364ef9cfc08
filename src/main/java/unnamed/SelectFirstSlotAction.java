/*
 * "Di chuyển" for a decoration: marks the one at selectedIndex[1] and puts the screen into moving
 * mode. It records that index as previousSelected so the move can be sent from there.
 */
package unnamed;

final class SelectFirstSlotAction implements Action {
   private final FarmScreen owner;

   SelectFirstSlotAction(FarmScreen farm) {
      this.owner = farm;
   }

   public final void execute() {
      this.owner.animals[this.owner.selectedIndex[1]].enabled = true;
       FarmScreen.setMoving(this.owner, true);
      this.owner.previousSelected = this.owner.selectedIndex[1];
   }
}
