/*
 * Clears the FarmScreen's dirty flag, selects its menu button and rebuilds its sub-menu.
 */
package unnamed;

final class ReloadAction2 implements Action {
    private final FarmScreen owner;

    ReloadAction2(FarmScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        FarmScreen.setDirty(this.owner, false);
        this.owner.selectedAction = this.owner.menuButton;
        this.owner.subMenu = FarmScreen.buildSubMenu(this.owner);
    }
}
