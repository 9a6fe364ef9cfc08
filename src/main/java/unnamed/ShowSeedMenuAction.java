/*
 * Builds a choice list of the fertilizer stocks in ItemDataStore, sorted by descending id, each
 * shown as name and count with a SowSeedAction. When the farm's fertilize flag is set and a stock
 * matches its pending id, it sends a fertilize request for the selected cell and shows no list.
 * With no stocks it shows a shopping prompt instead.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class ShowSeedMenuAction implements Action {

    private final FarmScreen farm;

    ShowSeedMenuAction(FarmScreen farm) {
        this.farm = farm;
    }

    public final void execute() {
        Vector optionButtons = new Vector();
        
        sortByLevel(ItemDataStore.getInstance().fertilizerStocks);
        
        int stockCount = ItemDataStore.getInstance().fertilizerStocks.size();
        for (int i = 0; i < stockCount; i++) {
            GridCell seed = (GridCell) ItemDataStore.getInstance().fertilizerStocks.elementAt(i);
            
            // This return can happen after earlier entries were built; those buttons are
            // discarded.
            if (FarmScreen.isFertilizeFlag(farm) && FarmScreen.getPendingStock(farm) == seed.id) {
                NetworkSender.getInstance().sendFertilize(farm.selectedIndex[0], seed.id);
                return;
            }
            
            String displayName = seed.name + "(" + seed.count + ")";
            optionButtons.addElement(new DelegatingButton(this, displayName, new SowSeedAction(this, seed), seed));
        }
        
        if (optionButtons.size() > 0) {
            GameCanvas.choicePopup.showList(optionButtons, GameCanvas.halfWidth, GameCanvas.screenHeight - 65, 32);
        } else {
            GameCanvas.showConfirm("Vui lòng mua tại cửa hàng", new FertilizerShopAction(this));
        }
    }

    private static void sortByLevel(Vector seeds) {
        int count = seeds.size();
        
        // Selection-style sort: after pass i, position i holds the largest id left. Ids 2, 5, 3
        // become 5, 2, 3, then 5, 3, 2.
        for (int i = 0; i < count - 1; i++) {
            GridCell current = (GridCell) seeds.elementAt(i);
            for (int j = i + 1; j < count; j++) {
                GridCell next = (GridCell) seeds.elementAt(j);
                if (current.id < next.id) {
                    seeds.setElementAt(current, j);
                    seeds.setElementAt(next, i);
                    current = next;
                }
            }
        }
    }

    static FarmScreen getFarm(ShowSeedMenuAction action) {
        return action.farm;
    }
}
