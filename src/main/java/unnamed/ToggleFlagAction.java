/*
 * Action that flips the LoginScreen's rememberLogin flag each time it runs.
 */
package unnamed;

final class ToggleFlagAction implements Action {
   private final LoginScreen outer;

   ToggleFlagAction(LoginScreen outer) {
      this.outer = outer;
   }

   public final void execute() {
      this.outer.rememberLogin = !this.outer.rememberLogin;
   }
}
