/*
 * Hides the FishListScene list, then enters the Market, creating its shared instance the first
 * time it is needed.
 */
package unnamed;

final class OpenSearchAction implements Action {
   OpenSearchAction(KingdomMenuAction menu) {
   }

   public final void execute() {
      FishListScene.getInstance().hide();
      if (Market.instance == null) {
         Market.instance = new Market();
      }

      Market.instance.enter();
   }
}
