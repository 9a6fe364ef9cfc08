package unnamed;

import java.util.Vector;
import main.GameCanvas;

/**
 * Action that presents the player's available tools and lets the user choose
 * one for the currently selected farm plot.
 * <p>
 * If no tools are available, an informational message directs the user to the shop.
 * If the farm screen already has a tool selected and that tool is in stock,
 * it is sent to the server immediately.
 * </p>
 */
final class ToolShopMenuAction implements Action {

    /** The farm screen providing plot selection and popup context. */
    private final FarmScreen farm;

    ToolShopMenuAction(FarmScreen farm) {
        this.farm = farm;
    }

    @Override
    public final void execute() {
        // Build a list of selectable tool buttons based on current stock
        Vector options = new Vector();
        int toolCount = ItemDataStore.getInstance().flowerStocks.size();

        for (int i = 0; i < toolCount; i++) {
            CropPlot tool = (CropPlot) ItemDataStore.getInstance().flowerStocks.elementAt(i);

            // If a tool is already selected and it is the same, apply immediately
            if (FarmScreen.isFlowerFlag(farm) && FarmScreen.getPendingPrice(farm) == tool.id) {
                NetworkSender.getInstance().sendPlant(farm.selectedIndex[0], tool.id);
                return;
            }

            // Otherwise, add a button so the player can choose
            String text = tool.name + "(" + tool.count + ")";
            ToolButton button = new ToolButton(this, text, new ToolSelectAction(this, tool), tool);
            options.addElement(button);
        }

        if (options.size() > 0) {
            // Show the choices in a list anchored near the bottom center
            GameCanvas.choicePopup.showList(options, GameCanvas.halfWidth, GameCanvas.screenHeight - 65, 32);
        } else {
            // No tools available - hint to visit the shop
            GameCanvas.showMessage("Vui lòng mua tại cửa hàng", new FlowerShopAction(this));
        }
    }

    // --- Accessor used by the option classes ---
    static FarmScreen getFarm(ToolShopMenuAction instance) {
        return instance.farm;
    }
}
