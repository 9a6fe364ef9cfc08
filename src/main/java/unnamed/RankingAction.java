/*
 * A "Kỷ lục" entry of MenuOpenAction: closes the ranking list and asks for the ranking of the
 * given mode (0 Cấp độ, 1 Thông thái, 2 Giàu có, 3 Phú ông), which Player.showLevelMenu shows.
 */
package unnamed;

import main.GameCanvas;

final class RankingAction implements Action {
   private final MenuOpenAction owner;
   private final int mode;

   RankingAction(MenuOpenAction owner, int mode) {
      this.owner = owner;
      this.mode = mode;
   }

   public final void execute() {
      FishListScene.getInstance().hide();
      MenuOpenAction.getOwner(this.owner).subMode = this.mode;
      GameCanvas.showLoading("Xin chờ");
      NetworkSender.getInstance().sendRankingRequest(this.mode);
   }
}
