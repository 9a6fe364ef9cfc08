package unnamed;

final class AdvanceAction implements Action {
   private final LoginScreen outer;

   AdvanceAction(LoginScreen outer) {
      this.outer = outer;
   }

   public final void execute() {
      this.outer.submitRegistration();
   }
}
