/*
 * Clears the selection on the screen owned by the ExitConfirmAction that created this action.
 */
package unnamed;

final class UpdateAction implements Action {
   private final ExitConfirmAction owner;

   UpdateAction(ExitConfirmAction owner) {
      this.owner = owner;
   }

   public final void execute() {
      ExitConfirmAction.getScreen(this.owner).resetSelection();
   }
}
