/*
 * Closes the farm menu by entering the world map, then drops the menu's chat message and player
 * lists.
 */
package unnamed;

import main.GameCanvas;

final class ClearAction implements Action {
   private final FarmMenu owner;

   ClearAction(FarmMenu owner) {
      this.owner = owner;
   }

   public final void execute() {
      FarmMenu menu = this.owner;
      GameCanvas.worldMap.enter();
      menu.chatMessages = null;
      menu.players = null;
   }
}
