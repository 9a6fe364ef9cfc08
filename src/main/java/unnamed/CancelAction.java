package unnamed;

final class CancelAction implements Action {
   private final LoginScreen outer;

   CancelAction(LoginScreen outer) {
      this.outer = outer;
   }

   public final void execute() {
      this.outer.showOptionsMenu();
   }
}
