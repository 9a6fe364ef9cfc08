/*
 * Asks the player to confirm paying a Ruby amount, missionCount, to have a mission completed,
 * passing itself to the confirmation callback. The static accessors let package code such as that
 * callback read the count and the farm.
 */
package unnamed;

import main.GameCanvas;

final class MissionHintAction implements Action {

    private final int missionCount;
    private final FarmScreen farm;

    MissionHintAction(FarmScreen farm, int missionCount) {
        this.farm = farm;
        this.missionCount = missionCount;
    }

    public final void execute() {
        GameCanvas.showConfirm("Hệ thống sẽ giúp bạn hoàn thành nhiệm vụ với " + this.missionCount + " " + "Ruby", new MissionCallback(this));
    }

    static int getMissionCount(MissionHintAction action) {
        return action.missionCount;
    }

    static FarmScreen getFarm(MissionHintAction action) {
        return action.farm;
    }
}
