/*
 * An action that opens a popup menu of four buttons: delete, view info, search and close. Each
 * button's action receives this object, and getOwner gives them the Player.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class KingdomMenuAction implements Action {
    private final Player owner;

    KingdomMenuAction(Player owner) {
        this.owner = owner;
    }

    public final void execute() {
        Vector items = new Vector();
        items.addElement(new MenuButton("Xóa", new RemoveKingdomAction(this)));
        items.addElement(new MenuButton("Xem thông tin", new ViewInfoAction(this)));
        items.addElement(new MenuButton("Tìm kiếm", new OpenSearchAction(this)));
        items.addElement(new MenuButton("Đóng", new ResetSelectionAction(this)));
        GameCanvas.choicePopup.show(items, 0);
    }

    static Player getOwner(KingdomMenuAction menu) {
        return menu.owner;
    }
}
