/*
 * Puts the FarmScreen into its moving state with no selected row and rebuilds its main menu. When
 * gameData.ownerId differs from m_myPlayerInfo.l, only the main menu is built and no action is
 * selected; otherwise the sub-menu is rebuilt too and the menu button becomes the selected action.
 */
package unnamed;

import main.NongTraiHoangCungMidlet;
import main.GameCanvas;

final class TabResetAction implements Action {
    private final FarmScreen owner;

    TabResetAction(FarmScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        FarmScreen.setMoving(this.owner, true);
        FarmScreen.refreshRows(this.owner);
        FarmScreen.setSelectedRow(this.owner, -1);

        if (GameCanvas.gameData.ownerId != NongTraiHoangCungMidlet.m_myPlayerInfo.l) {
            this.owner.currentMenu = FarmScreen.buildMainMenu(this.owner);
            this.owner.selectedAction = null;
            return;
        }

        this.owner.currentMenu = FarmScreen.buildMainMenu(this.owner);
        this.owner.subMenu = FarmScreen.buildSubMenu(this.owner);
        this.owner.selectedAction = this.owner.menuButton;
    }
}
