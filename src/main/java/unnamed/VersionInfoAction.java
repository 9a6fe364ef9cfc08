/*
 * Shows a message with the game title, the MIDlet's version field and a support line.
 */
package unnamed;

import main.GameCanvas;
import main.NongTraiHoangCungMidlet;

final class VersionInfoAction implements Action {
   VersionInfoAction(LoginScreen screen) {
   }

   public final void execute() {
      GameCanvas.showMessage("Nông Trại Hoàng Cung \n Version " + NongTraiHoangCungMidlet.version + "\n Hỗ trợ 0900.000.000.");
   }
}
