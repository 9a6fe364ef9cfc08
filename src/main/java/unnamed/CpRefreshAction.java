/*
 * When executed, calls enter() on the static GameCanvas.worldMap.
 */
package unnamed;

import main.GameCanvas;

final class CpRefreshAction implements Action {
    private final MainMenu menu;

    CpRefreshAction(MainMenu menu) {
        this.menu = menu;
    }

    public final void execute() {
        GameCanvas.worldMap.enter();
    }
}
