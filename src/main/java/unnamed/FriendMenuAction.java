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
    public final void execute() {
        final Vector menuItems = new Vector();
        final MenuButton visitButton = new MenuButton("Thăm nhà", new ConfirmKingdomAction(this.owner));
        final MenuButton befriendButton = new MenuButton("Kết nghĩa", new InviteFriendAction(this.owner));
        // Screens 160 px wide or narrower get the shorter label.
        final MenuButton infoButton = new MenuButton(GameCanvas.screenWidth > 160 ? "Xem thông tin" : "Xem", new ViewInfoAction(null));
        final MenuButton closeButton = new MenuButton("Đóng", new ReturnToWarehouseAction(FishListScene.getInstance()));
        menuItems.addElement(visitButton);
        menuItems.addElement(befriendButton);
        menuItems.addElement(infoButton);
        menuItems.addElement(closeButton);
        GameCanvas.choicePopup.show(menuItems, 1);
    }
    
    static Player getOwner(final FriendMenuAction friendMenuAction) {
        return friendMenuAction.owner;
    }
}
