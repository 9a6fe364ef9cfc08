/*
 * When run, sets the owning scene's player to state 3 with timer 10 and hides the "Giật" button, then
 * sets the countdown to 0 if getSelectedFish returns -1, otherwise to 2.
 */
package unnamed;

final class JerkListener implements Action {
    private final FishingScene owner;

    JerkListener(FishingScene owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        FishingPlayer p;
        (p = this.owner.player).state = 3;
        p.timer = 10;
        this.owner.middleButton = null;
        if (FishingScene.getSelectedFish(this.owner) == -1) {
            FishingScene.setCountdown(this.owner, 0);
        } else {
            FishingScene.setCountdown(this.owner, 2);
        }
    }
}
