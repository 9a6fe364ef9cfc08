/*
 * Opens a four-entry menu through the loading screen: inbox, quests, daily quests and quit, in
 * that order. getOwner lets code that holds this menu reach the FarmScreen it was built for.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class MainMenu implements Action {
    private final FarmScreen owner;

    MainMenu(FarmScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        Vector menu;
        (menu = new Vector()).addElement(new MenuButton("Tin nhắn",
                new MainMenuMessagesAction(this)));
        menu.addElement(new MenuButton("Nhiệm vụ",
                new WaitHarvestAction(this)));
        menu.addElement(new MenuButton("Nhiệm vụ mỗi ngày",
                new WaitSellAction(this)));
        menu.addElement(new MenuButton("Thoát", new CpRefreshAction(this)));

        GameCanvas.choicePopup.showMenu(menu, 0);
    }

    static FarmScreen getOwner(MainMenu menu) {
        return menu.owner;
    }
}
