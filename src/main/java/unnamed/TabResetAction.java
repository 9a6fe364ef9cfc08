/*
 * Makes OK open the FarmScreen's "Chức năng" menu again, clears the quick-action flags and the
 * remembered pot, and puts "Chức năng" on the right soft key and "Menu" (whose "Thoát" leaves the
 * garden) on the left; on one's own garden "Chọn" comes back too.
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
        FarmScreen.setNeedsRefresh(this.owner, true);
        FarmScreen.resetFlags(this.owner);
        FarmScreen.setPendingLevel(this.owner, -1);

        if (GameCanvas.worldMap.ownerId != NongTraiHoangCungMidlet.m_myPlayerInfo.id) {
            this.owner.rightButton = FarmScreen.getFunctionsButton(this.owner);
            this.owner.leftButton = this.owner.menuButton;
            return;
        }

        this.owner.rightButton = FarmScreen.getFunctionsButton(this.owner);
        this.owner.middleButton = FarmScreen.getChooseButton(this.owner);
        this.owner.leftButton = this.owner.menuButton;
    }
}
