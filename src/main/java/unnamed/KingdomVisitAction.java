/*
 * Starts a visit to the farm of the player selected in FishListScene, or reports that there is
 * none when nothing is selected.
 */
package unnamed;

import main.GameCanvas;
import main.NongTraiHoangCungMidlet;

final class KingdomVisitAction
  implements Action
{
  private final Player owner;

  KingdomVisitAction(Player owner)
  {
    this.owner = owner;
  }

  public final void execute()
  {
    PlayerData selected;
    // The selection must be a PlayerData, otherwise the cast throws.
    if ((selected = (PlayerData)FishListScene.getInstance().getSelectedItem()) != null)
    {
      // Cleared for any selection; choosing one's own entry does nothing more.
      this.owner.leftButton = null;
      if (selected.id != NongTraiHoangCungMidlet.m_myPlayerInfo.id)
      {
        FishListScene.getInstance().hide();
        GameCanvas.showLoading("Xin chờ");
        NetworkSender.getInstance().sendFarmRequest(selected.id);
        this.owner.visitTarget = selected;
        this.owner.ownerId = selected.id;
        this.owner.rightButton = Player.getBackCommand(this.owner);
        return;
      }
    }
    else {
      GameCanvas.showMessage("Không có Vương quốc");
    }
  }
}
