/*
 * Forwards to the LoginScreen it was built with, asking it to show its options menu.
 */
package unnamed;

final class OptionsMenuAction implements Action {
   private final LoginScreen outer;

   OptionsMenuAction(LoginScreen outer) {
      this.outer = outer;
   }

   public final void execute() {
      this.outer.showOptionsMenu();
   }
}
