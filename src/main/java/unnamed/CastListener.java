/*
 * Action that, when run, asks FishingScene to open the fish list for its owner.
 */
package unnamed;

final class CastListener implements Action {
    private final FishingScene owner;

    CastListener(FishingScene owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        FishingScene.openFishList(owner);
    }
}
