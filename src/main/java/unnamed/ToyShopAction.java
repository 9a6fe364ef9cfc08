/*
 * Opens the world map's shop menu on tab 2, then closes the current dialog.
 */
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
    GameCanvas.worldMap.openShopMenu();
    GameState.getInstance().selectTab(2);
    GameCanvas.closeDialog();
  }
}
