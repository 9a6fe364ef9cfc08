package unnamed;

/**
 * Action that plants a chosen seed into a selected farm plot.
 * <p>
 * On execution, it sends a two-shorts-third plant command containing the
 * selected plot index and the chosen seed id to the server. Local state is
 * updated to reflect that a planting is in progress and remember which seed
 * was last used.
 * </p>
 */
final class SowSeedAction implements Action {

    /** The parent sow-seed menu coordinator (holds the farm context). */
    private final ShowSeedMenuAction owner;

    /** The user-chosen seed to plant. */
    private final GridCell choice;

    SowSeedAction(ShowSeedMenuAction owner, GridCell choice) {
        this.owner = owner;
        this.choice = choice;
    }

    @Override
    public final void execute() {
        // Inform the server to plant the chosen seed at the selected plot index
        NetworkSender.getInstance().sendFertilize(
                ShowSeedMenuAction.getFarm(owner).selectedIndex[0],
                choice.id);

        // Update local UI/logic flags to reflect the planting action
        FarmScreen.enableFertilizeFlag(ShowSeedMenuAction.getFarm(owner), true);
        FarmScreen.setPendingStock(ShowSeedMenuAction.getFarm(owner), choice.id);
        ShowSeedMenuAction.getFarm(owner).rightButton = FarmScreen.getCloseButton(ShowSeedMenuAction.getFarm(owner));
    }
}
