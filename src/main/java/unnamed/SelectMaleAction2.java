package unnamed;

final class SelectMaleAction2 implements Action {

    private final GenderPickAction owner;

    SelectMaleAction2(GenderPickAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        Market.getFilterItems(GenderPickAction.getOwner(owner))[3].setText("Nam");
    }
}
