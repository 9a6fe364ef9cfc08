/*
 * Marks the animal at selectedIndex[1] and sets the screen's selected flag. It records that index
 * as previousSelected so later actions can refer back to it.
 */
package unnamed;

final class SelectFirstSlotAction implements Action {
   private final FarmScreen owner;

   SelectFirstSlotAction(FarmScreen farmScena) {
      this.owner = farmScena;
   }

   public final void execute() {
      this.owner.animals[this.owner.selectedIndex[1]].marked = true;
       FarmScreen.setSelected(this.owner, true);
      this.owner.previousSelected = this.owner.selectedIndex[1];
   }
}
