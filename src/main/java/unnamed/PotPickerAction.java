package unnamed;

import java.util.Vector;
import main.GameCanvas;

/**
 * Action that presents the player's available pots and lets the user select
 * one for the currently selected farm plot.
 * <p>
 * If no pots are available, a message prompts the shop.
 * If the farm screen already has a pot selected and that pot is in stock,
 * it is sent to the server immediately.
 * </p>
 */
final class PotPickerAction implements Action {

    /** The farm screen providing plot selection and popup placement context. */
    private final FarmScreen farm;

    PotPickerAction(FarmScreen farm) {
        this.farm = farm;
    }

    @Override
    public final void execute() {
        // Build options list from current pot stock
        Vector options = new Vector();
        int potCount = ItemDataStore.getInstance().potStocks.size();

        for (int i = 0; i < potCount; i++) {
            BirdFeeder pot = (BirdFeeder) ItemDataStore.getInstance().potStocks.elementAt(i);

            // If a pot is already selected and it's the same type, apply immediately
            if (FarmScreen.isPlantFlag(farm) && FarmScreen.getPendingLevel(farm) == pot.id) {
                NetworkSender.getInstance().sendPlacePot(farm.selectedIndex[0], pot.id);
                return;
            }

            // Otherwise, add a selectable option button
            String text = pot.name + "(" + pot.count + ")";
            FeederButton button = new FeederButton(this, text, new PotSelectAction(this, pot), pot);
            options.addElement(button);
        }

        if (options.size() > 0) {
            // Show picker popup aligned to bottom-center
            GameCanvas.choicePopup.showList(options, GameCanvas.halfWidth, GameCanvas.screenHeight - 65, 32);
        } else {
            // No available pots, nudge the user to the shop
            GameCanvas.showMessage("Vui lòng mua tại cửa hàng", new PotShopAction(this));
        }
    }

    static FarmScreen getFarm(PotPickerAction instance) {
        return instance.farm;
    }
}
