package unnamed;

import main.GameCanvas;

final class ExitToMainAction
  implements Action
{
  ExitToMainAction(BuyMenuAction owner)
  {
  }

  public final void execute()
  {
    GameCanvas.gameData.openShopMenu();
    GameState.getInstance().selectTab(2);
    GameCanvas.closeDialog();
  }
}
