/*
 * Destroys the selected farm plot. When its birdState.state is -49, the plot is cleared at once:
 * an effect plays at its grid cell, the plot resets, and sendPlant reports -1 for that index.
 * Otherwise a confirm prompt with ConfirmDestroyPlantAction comes first.
 */
package unnamed;

import main.GameCanvas;

final class DestroyPlantAction implements Action {
    private final FarmScreen farm;

    DestroyPlantAction(FarmScreen farm) {
        this.farm = farm;
    }

    public final void execute() {
        if (farm.plots[farm.selectedIndex[0]].birdState.state == -49) {
            int p = farm.selectedIndex[0];
            // The grid has 6 columns, so index 8 maps to column 2, row 1.
            int effectX = farm.columnX[p % 6];
            int effectY = farm.rowY[p / 6];
            Effect effect = new Effect();
            effect.start(0, effectX - 10, effectY - 40);
            farm.effects.addElement(effect);
            farm.plots[farm.selectedIndex[0]].reset();
            NetworkSender sender = NetworkSender.getInstance();
            int index = farm.selectedIndex[0];
            byte value = (byte)-1;
            sender.sendPlant(index, value);
        } else {
            GameCanvas.showConfirm("Bạn có muốn phá cây trồng", new ConfirmDestroyPlantAction(this));
        }
    }

    static FarmScreen getFarm(DestroyPlantAction action) {
        return action.farm;
    }
}
