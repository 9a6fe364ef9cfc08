/*
 * Puts the chosen pot in the selected slot and remembers it, so that PotPickerAction puts the same
 * pot in the next empty slot at once.
 */
package unnamed;

final class PotSelectAction implements Action {
    private final PotPickerAction owner;
    private final BirdFeeder pot;

    PotSelectAction(PotPickerAction owner, BirdFeeder pot) {
        this.owner = owner;
        this.pot = pot;
    }

    public final void execute() {
        NetworkSender.getInstance().sendPlacePot(PotPickerAction.getFarm(this.owner).selectedIndex[0], this.pot.id);
        FarmScreen.enablePlantFlag(PotPickerAction.getFarm(this.owner), true);
        FarmScreen.setPendingLevel(PotPickerAction.getFarm(this.owner), this.pot.id);
        PotPickerAction.getFarm(this.owner).rightButton = FarmScreen.getCloseButton(PotPickerAction.getFarm(this.owner));
    }
}
