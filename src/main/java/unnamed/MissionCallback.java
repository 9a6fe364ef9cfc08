/*
 * Confirms "Cứu trợ": asks for more Ruby when the player has too few, else asks the server to
 * complete the daily mission for that price.
 */
package unnamed;

import main.GameCanvas;
import main.NongTraiHoangCungMidlet;

final class MissionCallback implements Action {
    private final MissionHintAction owner;

    MissionCallback(MissionHintAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        GameCanvas.closeDialog();
        if (NongTraiHoangCungMidlet.m_myPlayerInfo.currencies[1] < MissionHintAction.getMissionCount(this.owner)) {
            MissionHintAction.getFarm(this.owner).askForMoney();
        } else {
            NetworkSender.getInstance().sendMissionHelp();
        }
    }
}
