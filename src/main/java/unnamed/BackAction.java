/*
 * When executed, hands the Player it was built with to Player.dispatchMode.
 */
package unnamed;

final class BackAction implements Action {

    private final Player screen;

    BackAction(Player farmScene) {
        screen = farmScene;
    }

    public final void execute() {
		Player.dispatchMode(screen);
    }

}
