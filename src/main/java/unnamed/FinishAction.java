/*
 * Submits the login by calling submitLogin on its LoginScreen.
 */
package unnamed;

final class FinishAction implements Action {
   private final LoginScreen outer;

   FinishAction(LoginScreen outer) {
      this.outer = outer;
   }

   public final void execute() {
      this.outer.submitLogin();
   }
}
