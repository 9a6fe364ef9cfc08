/*
 * Writes "Nam" into the row at index 3 of the ChangePasswordScreen reached through its
 * GenderSelectAction owner.
 */
package unnamed;

final class SelectMaleAction implements Action {

    private final GenderSelectAction owner;

    SelectMaleAction(GenderSelectAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        ChangePasswordScreen.getItems(GenderSelectAction.getOwner(owner))[3].setValue("Nam");
    }
}
