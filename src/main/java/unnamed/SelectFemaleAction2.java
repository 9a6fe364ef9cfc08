package unnamed;

final class SelectFemaleAction2 implements Action {

    private final GenderPickAction owner;

    SelectFemaleAction2(GenderPickAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        Market.getFilterItems(GenderPickAction.getOwner(owner))[3].setText("Nữ");
    }
}
