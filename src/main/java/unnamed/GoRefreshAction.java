package unnamed;

final class GoRefreshAction implements Action {

    private final FarmMenuAction owner;

    GoRefreshAction(FarmMenuAction farmMenuAction) {
        this.owner = farmMenuAction;
    }

    @Override
    public final void execute() {
        FarmMenuAction.getOwner(this.owner).feedFish();
    }
}
