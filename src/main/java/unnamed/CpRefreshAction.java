package unnamed;

final class CpRefreshAction implements Action {
    private final MainMenu menu;

    CpRefreshAction(MainMenu menu) {
        this.menu = menu;
    }

    public final void perform() {
        MainMenu.getTarget(this.menu).refresh();
    }
}
