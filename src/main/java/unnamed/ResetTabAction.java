/*
 * "Quay lại" out of the garden mode: OK opens the "Chức năng" menu again, progress hidden, the
 * remembered decoration cleared, mode 0, and the "Menu", "Chọn", "Chức năng" soft keys back.
 */
package unnamed;

final class ResetTabAction implements Action {
    private final FarmScreen owner;

    ResetTabAction(FarmScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        FarmScreen.setNeedsRefresh(this.owner, true);
        FarmScreen.hideProgress(this.owner, false);
        FarmScreen.setPendingIndex(this.owner, -1);
        this.owner.mode = 0;
        this.owner.middleButton = FarmScreen.getChooseButton(this.owner);
        this.owner.rightButton = FarmScreen.getFunctionsButton(this.owner);
        this.owner.leftButton = this.owner.menuButton;
        FarmScreen.setHarvestFlag(this.owner, false);
    }
}
