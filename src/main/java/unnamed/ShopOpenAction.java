package unnamed;

final class ShopOpenAction implements Action {
   ShopOpenAction(KingdomMenuAction menu) {
   }

   public final void execute() {
      FishListScene.getInstance().hide();
      if (Market.instance == null) {
         Market.instance = new Market();
      }

      Market.instance.enter();
   }
}
