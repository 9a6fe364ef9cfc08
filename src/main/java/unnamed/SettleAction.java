/*
 * Action that runs LoginScreen.requestPasswordRecovery on the LoginScreen it was built with.
 */
package unnamed;

final class SettleAction implements Action {
   private final LoginScreen outer;

   SettleAction(LoginScreen outer) {
      this.outer = outer;
   }

   public final void execute() {
      LoginScreen.requestPasswordRecovery(this.outer);
   }
}
