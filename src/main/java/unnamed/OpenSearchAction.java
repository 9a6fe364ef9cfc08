package unnamed;

final class OpenSearchAction implements Action {
   OpenSearchAction(KingdomScreen screen) {
   }

   public final void execute() {
      FishListScene.getInstance().hide();
      if (Market.instance == null) {
         Market.instance = new Market();
      }

      Market.instance.enter();
   }
}
