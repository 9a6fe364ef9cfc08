/*
 * Turns on the LoginScreen's register mode, then calls resetLayout on that screen.
 */
package unnamed;

final class RoundStartAction implements Action {
   private final LoginScreen outer;

   RoundStartAction(LoginScreen outer) {
      this.outer = outer;
   }

   public final void execute() {
      this.outer.registerMode = true;
      LoginScreen.resetLayout(this.outer);
   }
}
