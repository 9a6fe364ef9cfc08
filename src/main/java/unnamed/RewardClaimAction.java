/*
 * Offers the player a choice of reward coins. If both amounts are zero, it only sends an empty
 * request and shows nothing. Otherwise it opens an options dialog with one button for each
 * positive amount plus a close button. Each button's action receives this object and reads the
 * amounts and farm through the static accessors.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class RewardClaimAction implements Action {

    private final int coins;
    private final int extraCoins;
    private final FarmScreen farm;

    RewardClaimAction(FarmScreen farm, int coins, int extraCoins) {
        this.farm = farm;
        this.coins = coins;
        this.extraCoins = extraCoins;
    }

    public final void execute() {
        if (this.coins == 0 && this.extraCoins == 0) {
            NetworkSender.getInstance().sendEmptyCodeFortyOne();
            return;
        }
        Vector options = new Vector();
        if (this.coins > 0) {
            options.addElement(new MenuButton(this.coins + " " + "Coin", new FirstSlotUpgradeAction(this)));
        }
        if (this.extraCoins > 0) {
            options.addElement(new MenuButton(this.extraCoins + " " + "Coin", new SecondSlotUpgradeAction(this)));
        }
        // The close button is always present, so the dialog has between one and three options.
        options.addElement(new MenuButton("Đóng", new CloseCallback(this)));
        GameCanvas.showOptions("Nhận nhiệm vụ", options);
    }

    static int getCoins(RewardClaimAction action) {
        return action.coins;
    }

    static FarmScreen getFarm(RewardClaimAction action) {
        return action.farm;
    }

    static int getExtraCoins(RewardClaimAction action) {
        return action.extraCoins;
    }
}
