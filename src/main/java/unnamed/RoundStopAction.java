/*
 * Returns the LoginScreen to plain login: clears guest and register modes, focuses only the
 * account field, gives the right soft key to that field's key, and resets the layout.
 */
package unnamed;

final class RoundStopAction implements Action {
   private final LoginScreen outer;

   RoundStopAction(LoginScreen outer) {
      this.outer = outer;
   }

   public final void execute() {
      // leaving guest mode puts the account field back above the password field
      if (LoginScreen.getAccountField(this.outer).y > LoginScreen.getPasswordField(this.outer).y) {
         // Swaps the two y values: an account field at 80 and a password field at 50 end at 50 and
         // 80.
         int passwordY = LoginScreen.getPasswordField(this.outer).y;
         LoginScreen.getPasswordField(this.outer).y = LoginScreen.getAccountField(this.outer).y;
         LoginScreen.getAccountField(this.outer).y = passwordY;
      }
      this.outer.guestMode = false;
      this.outer.registerMode = false;
      LoginScreen.getConfirmField(this.outer).focused = false;
      LoginScreen.getPasswordField(this.outer).focused = false;
      LoginScreen.getAccountField(this.outer).focused = true;
      this.outer.rightButton = LoginScreen.getAccountField(this.outer).softKey;
      LoginScreen.resetLayout(this.outer);
   }
}
