/*
 * Opens a two-entry menu through the loading screen, recharge first and inbox second; each entry's
 * action is built around this listener.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class MenuListener implements Action {
    MenuListener(FishingScene scene) {
    }

    @Override
    public final void execute() {
        Vector menu;
        (menu = new Vector()).addElement(new MenuButton("Nạp Tiền",
                new OpenPopupAction(this)));
        menu.addElement(new MenuButton("Tin nhắn",
                new ReadMessagesAction(this)));
        GameCanvas.choicePopup.showMenu(menu, 0);
    }
}
