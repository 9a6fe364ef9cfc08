/*
 * Opens a three-entry menu in this order: LotteryScreen's shared detailsButton, an update entry
 * (RunAction), and the owner's menuEntry.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class LotteryMenuAction implements Action {
    private final LotteryScreen owner;

    LotteryMenuAction(LotteryScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        Vector menu;
        (menu = new Vector()).addElement(LotteryScreen.detailsButton);
        menu.addElement(new MenuButton("Cập nhật",
                new RunAction(this.owner)));
        menu.addElement(this.owner.menuEntry);
        GameCanvas.choicePopup.showMenu(menu, 0);
    }
}
