/*
 * Runs feedFish on the screen that FarmMenuAction.getOwner returns for the menu this was built
 * with.
 */
package unnamed;

final class FeedFishAction implements Action {

    private final FarmMenuAction owner;

    FeedFishAction(FarmMenuAction farmMenuAction) {
        this.owner = farmMenuAction;
    }

    @Override
    public final void execute() {
        FarmMenuAction.getOwner(this.owner).feedFish();
    }
}
