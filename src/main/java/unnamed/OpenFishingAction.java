/*
 * Enters the FishingScene singleton; the Player argument is not kept.
 */
package unnamed;

final class OpenFishingAction implements Action {
   OpenFishingAction(Player player) {
   }

   public final void execute() {
      FishingScene.getInstance().enter();
   }
}
