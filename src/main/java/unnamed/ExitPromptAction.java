/*
 * Shows a confirmation question whose confirm step is an ExitAppAction built around this
 * action.
 */
package unnamed;

import main.GameCanvas;

final class ExitPromptAction implements Action {
   private final LoginScreen owner;

   ExitPromptAction(LoginScreen loginScreen) {
      this.owner = loginScreen;
   }

   public final void execute() {
      GameCanvas.showConfirm("Bạn có muốn thoát không?", new ExitAppAction(this));
   }
}
