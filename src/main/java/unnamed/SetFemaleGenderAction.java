/*
 * Writes the value "Nữ" into row 3 of the profile screen reached through the owning
 * GenderMenuAction.
 */
package unnamed;

final class SetFemaleGenderAction implements Action {
   private final GenderMenuAction owner;

   SetFemaleGenderAction(GenderMenuAction
      owner) {
      this.owner = owner;
   }

   public final void execute() {
      ProfileScreen.getRows(GenderMenuAction.getOwner(this.owner))[3]
         .setValue("Nữ");
   }
}
