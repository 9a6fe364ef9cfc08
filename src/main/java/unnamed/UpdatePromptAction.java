/*
 * Asks the player to confirm a prompt; confirming runs an OpenUpdatePageAction bound to the same
 * login screen.
 */
package unnamed;

import main.GameCanvas;

final class UpdatePromptAction implements Action {
   private final LoginScreen outer;

   UpdatePromptAction(LoginScreen
      outer) {
      this.outer = outer;
   }

   public final void execute() {
      GameCanvas.showConfirm(
         "Bạn có muốn chuyển đến trang cập nhật phiên bản mới không ?",
         new OpenUpdatePageAction(this.outer)
      );
   }
}
