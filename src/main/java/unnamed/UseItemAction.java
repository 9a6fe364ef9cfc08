/*
 * Acts on the warehouse screen's selected entry: a SpriteItem goes to Player.promptSwapAvatar, a
 * Livestock's id is sent through NetworkSender only while the menu screen is a FishPondScreen, and
 * anything else does nothing.
 */
package unnamed;

final class UseItemAction implements Action {

    private final Player player;

    UseItemAction(Player player) {
        this.player = player;
    }

    @Override
    public final void execute() {
        WarehouseScreen panel = WarehouseScreen.getInstance();
        // An index past the end of the current tab yields null, which fails both instanceof
        // checks.
        ListItem item = panel.selectedIndex < panel.tabItems[panel.selectedTab].size()
                ? (ListItem) panel.tabItems[panel.selectedTab].elementAt(panel.selectedIndex)
                : null;
        if (item instanceof SpriteItem) {
            Player.promptSwapAvatar(this.player, item);
            return;
        }
        if (item instanceof Livestock && WarehouseScreen.getInstance().menuScreen instanceof FishPondScreen) {
            NetworkSender.getInstance().sendItem(((InventoryItem) item).id);
        }
    }
}
