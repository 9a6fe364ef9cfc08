/*
 * Opens the build menu with batch, decoration and bird entries, passing 1 as showMenu's second
 * argument where the other farm menus pass 0. getOwner exposes the FarmScreen to code that holds
 * this action.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class BuildMenuAction implements Action {
    private final FarmScreen owner;

    BuildMenuAction(FarmScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        Vector menu;
        (menu = new Vector()).addElement(new MenuButton("Hàng Loạt",
                new OpenBatchMenuAction(this)));
        menu.addElement(new MenuButton("Trang trí",
                new BuildDecorAction(this)));
        menu.addElement(new MenuButton("Chim",
                new BirdListAction(this)));

        GameCanvas.choicePopup.showMenu(menu, 1);
    }

    static FarmScreen getOwner(BuildMenuAction menu) {
        return menu.owner;
    }
}
