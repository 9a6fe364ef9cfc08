package unnamed;

import java.util.Vector;
import main.GameCanvas;

/**
 * Action that presents the player's available flowers and lets the user choose
 * one for the currently selected farm plot.
 * <p>
 * If no flowers are available, an informational message directs the user to the shop.
 * If the farm screen already has a flower selected and that flower is in stock,
 * it is sent to the server immediately.
 * </p>
 */
final class FlowerPickerAction implements Action {

    /** The farm screen providing plot selection and popup context. */
    private final FarmScreen farm;

    FlowerPickerAction(FarmScreen farm) {
        this.farm = farm;
    }

    @Override
    public final void execute() {
        // Build a list of selectable flower buttons based on current stock
        Vector options = new Vector();
        int flowerCount = ItemDataStore.getInstance().flowerStocks.size();

        for (int i = 0; i < flowerCount; i++) {
            CropPlot flower = (CropPlot) ItemDataStore.getInstance().flowerStocks.elementAt(i);

            // If a flower is already selected and it is the same, apply immediately
            if (FarmScreen.isFlowerFlag(farm) && FarmScreen.getPendingPrice(farm) == flower.id) {
                NetworkSender.getInstance().sendPlant(farm.selectedIndex[0], flower.id);
                return;
            }

            // Otherwise, add a button so the player can choose
            String text = flower.name + "(" + flower.count + ")";
            FlowerButton button = new FlowerButton(this, text, new FlowerSelectAction(this, flower), flower);
            options.addElement(button);
        }

        if (options.size() > 0) {
            // Show the choices in a list anchored near the bottom center
            GameCanvas.choicePopup.showList(options, GameCanvas.halfWidth, GameCanvas.screenHeight - 65, 32);
        } else {
            // No flowers available - hint to visit the shop
            GameCanvas.showMessage("Vui lòng mua tại cửa hàng", new FlowerShopAction(this));
        }
    }

    static FarmScreen getFarm(FlowerPickerAction instance) {
        return instance.farm;
    }
}
