/*
 * The playground's "Tiến lên MN" entry. No card game is in this client, so choosing it only closes
 * the menu.
 */
package unnamed;

final class OpenCardGameAction implements Action {
   OpenCardGameAction(Player player) {
   }

   public final void execute() {
   }
}
