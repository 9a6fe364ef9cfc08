/*
 * Credits the coin amount to currency 0 and the gem amount to currency 1 on the local player. It
 * then clears the right soft button, gives the left soft button the farm's help button and closes
 * the current dialog.
 */
package unnamed;

import main.GameCanvas;
import main.NongTraiHoangCungMidlet;

final class SaveAndEnterFarmAction implements Action {

    private final int coinAmount;
    private final int gemAmount;

    private final FarmScreen farm;

    SaveAndEnterFarmAction(FarmScreen farm, int coinAmount, int gemAmount) {
        this.farm = farm;
        this.coinAmount = coinAmount;
        this.gemAmount = gemAmount;
    }

    public final void execute() {
        NongTraiHoangCungMidlet.m_myPlayerInfo.addMoney(this.coinAmount, 0);
        NongTraiHoangCungMidlet.m_myPlayerInfo.addMoney(this.gemAmount, 1);
        SessionManager.getInstance().rightButton = null;
        SessionManager.getInstance().leftButton = FarmScreen.getHelpButton(this.farm);
        GameCanvas.closeDialog();
    }
}
