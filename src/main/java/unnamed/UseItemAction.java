package unnamed;

final class UseItemAction implements Action {

    private final Player player;

    UseItemAction(Player player) {
        this.player = player;
    }

    @Override
    public final void execute() {
        InventoryPanel panel = InventoryPanel.getInstance();
        ListItem item = panel.selectedIndex < panel.tabs[panel.tabIndex].size()
                ? (ListItem) panel.tabs[panel.tabIndex].elementAt(panel.selectedIndex)
                : null;
        if (item instanceof PlayerItem) {
            Player.selectItem(this.player, item);
            return;
        }
        if (item instanceof PondItem && InventoryPanel.getInstance().currentScreen instanceof FishPondScreen) {
            NetworkSender.getInstance().sendItem(((InventoryItem) item).id);
        }
    }
}
