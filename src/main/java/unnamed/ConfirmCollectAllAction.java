/*
 * Sends the sendEmptyCodeSixtySix request, then clears GameCanvas.overlayScene; the owner argument
 * is ignored.
 */
package unnamed;

import main.GameCanvas;

final class ConfirmCollectAllAction
  implements Action
{
  ConfirmCollectAllAction(CollectAllMoneyAction owner)
  {
  }

  public final void execute()
  {
    NetworkSender.getInstance().sendEmptyCodeSixtySix();
    GameCanvas.overlayScene = null;
  }
}
