/*
 * Opens a three-entry menu in this order: SmsSender's shared defaultItem, an update entry built
 * around this action, and the owner's menuEntry.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class ItemMenuAction implements Action {
    private final SmsSender owner;

    ItemMenuAction(SmsSender owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Vector menu;
        (menu = new Vector()).addElement(SmsSender.defaultItem);
        menu.addElement(new MenuButton("Cập nhật",
                new ItemUpdateAction(this)));
        menu.addElement(this.owner.menuEntry);
        GameCanvas.loadingScreen.showMenu(menu, 0);
    }
}
