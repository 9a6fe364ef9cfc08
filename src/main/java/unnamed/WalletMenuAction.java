/*
 * Shows a two-entry popup menu whose entries run RetryLoadAction and MessageAction, passing 0 to
 * showMenu.
 */
package unnamed;

import java.util.Vector;
import main.GameCanvas;

final class WalletMenuAction implements Action {
   WalletMenuAction(FishPondScreen screen) {
   }

   public final void execute() {
      Vector menuItems;
      (menuItems = new Vector()).addElement(new MenuButton("Nạp Tiền", new RetryLoadAction(this)));
      menuItems.addElement(new MenuButton("Tin nhắn", new MessageAction(this)));
      GameCanvas.choicePopup.showMenu(menuItems, 0);
   }
}
