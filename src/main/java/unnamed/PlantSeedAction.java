package unnamed;

/**
 * Action that plants into the currently selected farm plot.
 * <p>
 * Sends a two-shorts request with the selected plot index and -1 as the
 * second value.
 * </p>
 */
final class PlantSeedAction implements Action {

    /** Parent farm screen providing plot selection context. */
    private final FarmScreen farm;

    PlantSeedAction(FarmScreen farm) {
        this.farm = farm;
    }

    @Override
    public final void execute() {
        // Request for the selected plot, second value -1
        NetworkSender.getInstance().sendStorePot(farm.selectedIndex[0], -1);
    }
}
