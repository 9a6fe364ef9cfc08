package unnamed;

final class SwapSlotsAction implements Action {
   private final LoginScreen outer;

   SwapSlotsAction(LoginScreen
      outer) {
      this.outer = outer;
   }

   public final void run() {
      this.outer.guestMode = true;
      LoginScreen.getConfirmField(this.outer).enabled = false;
      LoginScreen.getPasswordField(this.outer).enabled = false;
      LoginScreen.getAccountField(this.outer).enabled = true;
      this.outer.rightButton =
         LoginScreen.getAccountField(this.outer).command;
      if (LoginScreen.getAccountField(this.outer).y < LoginScreen.getPasswordField(this.outer).y) {
         int
               passwordY = LoginScreen.getPasswordField(this.outer).y;
         LoginScreen.getPasswordField(this.outer).y = LoginScreen.getAccountField(this.outer).y;
         LoginScreen.getAccountField(this.outer).y = passwordY;
      }

      LoginScreen.resetLayout(this.outer);
   }
}
