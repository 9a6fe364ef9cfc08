/*
 * Lets OK act on the FarmScreen's slots again and puts "Menu" and "Chọn" on the left and middle
 * soft keys.
 */
package unnamed;

final class RestoreMenuButtonsAction implements Action {
    private final FarmScreen owner;

    RestoreMenuButtonsAction(FarmScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        FarmScreen.setNeedsRefresh(this.owner, false);
        this.owner.leftButton = this.owner.menuButton;
        this.owner.middleButton = FarmScreen.getChooseButton(this.owner);
    }
}
