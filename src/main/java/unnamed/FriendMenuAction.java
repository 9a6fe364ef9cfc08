/*
 * Builds the four-entry friend menu and shows it through the loading screen; each entry's action
 * receives this object and can reach the Player it was made for through getOwner.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class FriendMenuAction implements Action
{
    private final Player owner;
    
    FriendMenuAction(final Player owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        final Vector<MenuItem> menuItems = new Vector<MenuItem>();
        final MenuItem element = new MenuItem("Thăm nhà", new VisitAction(this));
        final MenuItem element2 = new MenuItem("Kết nghĩa", new AllyAction(this));
        // Screens 160 px wide or narrower get the shorter label.
        final MenuItem element3 = new MenuItem(GameCanvas.screenWidth > 160 ? "Xem thông tin" : "Xem", new InfoAction(this));
        final MenuItem element4 = new MenuItem("Đóng", new CloseAction(this));
        menuItems.addElement(element);
        menuItems.addElement(element2);
        menuItems.addElement(element3);
        menuItems.addElement(element4);
        GameCanvas.loadingScreen.show(menuItems, 1);
    }
    
    static Player getOwner(final FriendMenuAction friendMenuAction) {
        return friendMenuAction.owner;
    }
}
