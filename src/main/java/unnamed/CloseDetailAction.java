/*
 * Drops the detail screen's lines, resets the shared scroll state and enters the screen stored in
 * nextScreen.
 */
package unnamed;

import main.GameCanvas;

final class CloseDetailAction implements Action {

    private final DetailScreen screen;

    CloseDetailAction(DetailScreen detailScreen) {
        this.screen = detailScreen;
    }

    @Override
    public final void execute() {
        this.screen.detailLines = null;
        GameCanvas.scrollState.reset();
        this.screen.nextScreen.enter();
    }
}
