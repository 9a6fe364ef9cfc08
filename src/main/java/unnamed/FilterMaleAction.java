/*
 * Sets the market's filter item at index 3 to "Nam", reached through the GenderPickAction's owner.
 */
package unnamed;

final class FilterMaleAction implements Action {

    private final GenderPickAction owner;

    FilterMaleAction(GenderPickAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        Market.getFilterItems(GenderPickAction.getOwner(owner))[3].setText("Nam");
    }
}
