/*
 * Opens a three-entry menu in this order: LotteryScreen's shared defaultItem, an update entry
 * (RunAction), and the owner's menuEntry.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class ItemMenuAction implements Action {
    private final LotteryScreen owner;

    ItemMenuAction(LotteryScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        Vector menu;
        (menu = new Vector()).addElement(LotteryScreen.defaultItem);
        menu.addElement(new MenuButton("Cập nhật",
                new RunAction(this.owner)));
        menu.addElement(this.owner.menuEntry);
        GameCanvas.loadingScreen.showMenu(menu, 0);
    }
}
