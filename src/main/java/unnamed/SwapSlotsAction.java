/*
 * Switches the login screen into guest mode: focus moves to the account field, whose command
 * becomes the right soft button, and the layout is then recomputed.
 */
package unnamed;

final class SwapSlotsAction implements Action {
   private final LoginScreen outer;

   SwapSlotsAction(LoginScreen
      outer) {
      this.outer = outer;
   }

   public final void execute() {
      this.outer.guestMode = true;
      LoginScreen.getConfirmField(this.outer).focused = false;
      LoginScreen.getPasswordField(this.outer).focused = false;
      LoginScreen.getAccountField(this.outer).focused = true;
      this.outer.rightButton =
         LoginScreen.getAccountField(this.outer).command;
      // The two fields swap y positions only when the account field is above, so running this
      // twice leaves the order unchanged.
      if (LoginScreen.getAccountField(this.outer).y < LoginScreen.getPasswordField(this.outer).y) {
         int
               passwordY = LoginScreen.getPasswordField(this.outer).y;
         LoginScreen.getPasswordField(this.outer).y = LoginScreen.getAccountField(this.outer).y;
         LoginScreen.getAccountField(this.outer).y = passwordY;
      }

      LoginScreen.resetLayout(this.outer);
   }
}
