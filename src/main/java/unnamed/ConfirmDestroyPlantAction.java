/*
 * Carries out a confirmed removal on the farm screen DestroyPlantAction holds: plays the dig
 * effect above the selected plot, resets it, sends plant id -1, closes the dialog and clears the
 * flower flag and pending price.
 */
package unnamed;

import main.GameCanvas;

final class ConfirmDestroyPlantAction
  implements Action
{
  private final DestroyPlantAction owner;

  ConfirmDestroyPlantAction(DestroyPlantAction owner)
  {
    this.owner = owner;
  }

  public final void execute()
  {
    // Plots run six per row, so index 8 lands in column 8 % 6 = 2 and row 8 / 6 = 1.
    int index = DestroyPlantAction.getFarm(this.owner).selectedIndex[0];
    int x = DestroyPlantAction.getFarm(this.owner).columnX[(index % 6)];
    int y = DestroyPlantAction.getFarm(this.owner).rowY[(index / 6)];
    Effect effect;
    (effect = new Effect()).start(0, x - 10, y - 40);

    DestroyPlantAction.getFarm(this.owner).effects.addElement(effect);
    DestroyPlantAction.getFarm(this.owner).plots[DestroyPlantAction.getFarm(this.owner).selectedIndex[0]].reset();
    NetworkSender.getInstance().sendPlant(DestroyPlantAction.getFarm(this.owner).selectedIndex[0], -1);

    GameCanvas.closeDialog();
    FarmScreen.setFlowerFlag(DestroyPlantAction.getFarm(this.owner), false);
    FarmScreen.setPendingPrice(DestroyPlantAction.getFarm(this.owner), -1);
  }
}
