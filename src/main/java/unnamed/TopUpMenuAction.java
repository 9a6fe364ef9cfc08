/*
 * Opens a choice popup with two entries, a top-up command and a message-reading command; the menu
 * passed in is not kept.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class TopUpMenuAction implements Action {
   TopUpMenuAction(FarmMenu menu) {
   }

   public final void execute() {
      Vector items;
      (items = new Vector()).addElement(new MenuButton("Nạp Tiền", new ReloadCommand(this)));
      items.addElement(new MenuButton("Tin nhắn", new ReadMessageCommand(this)));
      GameCanvas.choicePopup.showMenu(items, 0);
   }
}
