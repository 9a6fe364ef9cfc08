/*
 * Writes the value "Nam" into row 3 of the profile screen reached through the owning
 * GenderMenuAction.
 */
package unnamed;

final class SetMaleGenderAction implements Action {
   private final GenderMenuAction owner;

   SetMaleGenderAction(GenderMenuAction
      owner) {
      this.owner = owner;
   }

   public final void execute() {
      ProfileScreen.getRows(GenderMenuAction.getOwner(this.owner))[3]
         .setValue("Nam");
   }
}
