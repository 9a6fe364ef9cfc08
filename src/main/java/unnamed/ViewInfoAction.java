/*
 * Hides the list scene, then opens the player info screen for the selected player; it does nothing
 * more when no player is selected.
 */
package unnamed;

final class ViewInfoAction implements Action {
   ViewInfoAction(KingdomMenuAction menu) {
   }

   public final void execute() {
      FishListScene.getInstance().hide();
      PlayerData pi = (PlayerData)FishListScene.getInstance().getSelectedItem();
      if (pi != null) {
         PlayerInfoScreen.getInstance().show(pi);
      }

   }
}
