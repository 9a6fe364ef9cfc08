package unnamed;

import main.GameCanvas;

final class ToyShopAction
  implements Action
{
  ToyShopAction(BuyMenuAction owner)
  {
  }

  public final void execute()
  {
    GameCanvas.gameData.openShopMenu();
    GameState.getInstance().selectTab(2);
    GameCanvas.closeDialog();
  }
}
