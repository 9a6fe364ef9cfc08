/*
 * Returns the FarmScreen to its default state: moving on, progress hidden, page -1, mode 0, both
 * menus rebuilt and the menu button selected. The busy flag is cleared last.
 */
package unnamed;

final class ResetTabAction implements Action {
    private final FarmScreen owner;

    ResetTabAction(FarmScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        FarmScreen.setMoving(this.owner, true);
        FarmScreen.setShowingProgress(this.owner, false);
        FarmScreen.setPage(this.owner, -1);
        this.owner.mode = 0;
        this.owner.subMenu = FarmScreen.buildSubMenu(this.owner);
        this.owner.currentMenu = FarmScreen.buildMainMenu(this.owner);
        this.owner.selectedAction = this.owner.menuButton;
        FarmScreen.setBusy(this.owner, false);
    }
}
