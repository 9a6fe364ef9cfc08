package unnamed;

final class ReloadAction3
        implements Action {

    private final Player player;

    ReloadAction3(Player player) {
        this.player = player;
    }

    @Override
    public final void execute() {
        this.player.buyItem();
    }
}
