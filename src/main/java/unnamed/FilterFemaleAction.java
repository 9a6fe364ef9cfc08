/*
 * Sets the market's filter item at index 3 to "Nữ", reached through the GenderPickAction's owner.
 */
package unnamed;

final class FilterFemaleAction implements Action {

    private final GenderPickAction owner;

    FilterFemaleAction(GenderPickAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        Market.getFilterItems(GenderPickAction.getOwner(owner))[3].setText("Nữ");
    }
}
