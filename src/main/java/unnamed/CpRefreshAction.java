package unnamed;

final class CpRefreshAction implements Action {
    private final MainMenu menu;

    CpRefreshAction(MainMenu menu) {
        this.menu = menu;
    }

    public final void execute() {
        MainMenu.getTarget(this.menu).refresh();
    }
}
