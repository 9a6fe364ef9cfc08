package unnamed;

import main.GameCanvas;

/**
 * Action that initiates harvest for the currently selected farm plot.
 * <p>
 * If the plot is ready, it sends a harvest request to the server and marks the
 * farm screen as in a harvest operation. Otherwise it shows a brief floating
 * text message directly on the screen.
 * </p>
 */
final class HarvestPlotAction implements Action {

    /** The farm screen containing the plot data and floating effects. */
    private final FarmScreen farm;

    HarvestPlotAction(FarmScreen farm) {
        this.farm = farm;
    }

    @Override
    public final void execute() {
        // If plot is not ready, display a red floating message above it
        if (!farm.plots[farm.selectedIndex[0]].isHungry()) {
            int position = farm.selectedIndex[0];
            int col = farm.columnX[position % 6];
            int row = farm.rowY[position / 6];

            FloatingText feedback = new FloatingText();
            feedback.init("Hết rồi", col - 20, row - 20, 0xFF0000, 0);
            farm.effects.addElement(feedback);
            return;
        }

        // Otherwise, notify server and enter harvesting mode
        NetworkSender.getInstance().sendPickCoins(GameCanvas.worldMap.ownerId, farm.selectedIndex[0]);
        FarmScreen.enableFeedFlag(farm, true);
        farm.rightButton = FarmScreen.getCloseButton(farm);
    }
}
