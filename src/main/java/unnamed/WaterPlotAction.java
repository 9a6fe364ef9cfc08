/*
 * Waters the FarmScreen's selected plot. It clears that plot's bird-ready flag and adds a plant
 * effect and a ten-drop rain effect above the plot's cell. It then sends the water request with
 * the world map's owner id, sets the water flag and puts the close button on the right.
 */
package unnamed;

import main.GameCanvas;

final class WaterPlotAction implements Action {

    private final FarmScreen farm;

    WaterPlotAction(FarmScreen farm) {
        this.farm = farm;
    }

    public final void execute() {
        int plotIndex = farm.selectedIndex[0];
        

        farm.plots[plotIndex].birdState.birdReady = false;
        

        // Plots sit in a six-column grid, so index 8 is column 2, row 1.
        int gridCol = plotIndex % 6;
        int gridRow = plotIndex / 6;
        int cellX = farm.columnX[gridCol];
        int cellY = farm.rowY[gridRow];
        

        Effect plantEffect = new Effect();
        plantEffect.start(1, cellX + 10, cellY - 50);
        farm.effects.addElement(plantEffect);
        

        RainEffect rainEffect = new RainEffect();
        rainEffect.dropCount = 10;
        rainEffect.lifeFrames = 60;
        rainEffect.setPosition(cellX, cellY - 50);
        farm.effects.addElement(rainEffect);
        

        NetworkSender.getInstance().sendWater(GameCanvas.worldMap.ownerId, farm.selectedIndex[0]);
        

        FarmScreen.enableWaterFlag(farm, true);
        farm.rightButton = FarmScreen.getCloseButton(farm);
    }
}
