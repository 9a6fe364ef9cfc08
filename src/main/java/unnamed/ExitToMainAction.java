package unnamed;

import main.GameCanvas;

final class ExitToMainAction
  implements Action
{
  ExitToMainAction(PlantMenu owner)
  {
  }

  public final void execute()
  {
    GameCanvas.gameData.clear();
    GameState.getInstance().setState(2);
    GameCanvas.closeDialog();
  }
}
