package unnamed;

import main.GameCanvas;

final class CloseDialogAction
  implements Action
{
  CloseDialogAction(BorrowAction owner)
  {
  }

  public final void execute()
  {
    NetworkSender.getInstance().sendEmptyCodeSixtySix();
    GameCanvas.overlayScene = null;
  }
}
