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
        NongTraiHoangCungMidlet.m_myPlayerInfo.addCurrency(this.coinAmount, 0);
        NongTraiHoangCungMidlet.m_myPlayerInfo.addCurrency(this.gemAmount, 1);
        SessionManager.getInstance().pendingScreen = null;
        SessionManager.getInstance().storage = FarmScreen.getStorageButton(this.farm);
        GameCanvas.closeDialog();
    }
}
