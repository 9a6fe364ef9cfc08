/*
 * Shows a confirm prompt whose accept action is an OpenPaymentPageAction built with this instance.
 * getForum exposes the wrapped OpenMenuAction to package classes.
 */
package unnamed;

import main.GameCanvas;

final class ForumEntryAction implements Action {
   private final OpenMenuAction forum;

   ForumEntryAction(OpenMenuAction forum) {
      this.forum = forum;
   }

   public final void execute() {
      GameCanvas.showConfirm("Bạn có muốn chuyển đến diễn đàn không?", new OpenPaymentPageAction(this));
   }

   static OpenMenuAction getForum(ForumEntryAction action) {
      return action.forum;
   }
}
