package unnamed;

/**
 * Action that puts the pot of the currently selected farm plot back into storage.
 * <p>
 * Sends a store-pot request with the selected plot index and -1 as the
 * second value.
 * </p>
 */
final class StorePotAction implements Action {

    /** Parent farm screen providing plot selection context. */
    private final FarmScreen farm;

    StorePotAction(FarmScreen farm) {
        this.farm = farm;
    }

    @Override
    public final void execute() {
        // Request for the selected plot, second value -1
        NetworkSender.getInstance().sendStorePot(farm.selectedIndex[0], -1);
    }
}
