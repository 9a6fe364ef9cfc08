/*
 * Action that calls submitRegistration on the LoginScreen it was built with.
 */
package unnamed;

final class SubmitRegistrationAction implements Action {
   private final LoginScreen outer;

   SubmitRegistrationAction(LoginScreen outer) {
      this.outer = outer;
   }

   public final void execute() {
      this.outer.submitRegistration();
   }
}
