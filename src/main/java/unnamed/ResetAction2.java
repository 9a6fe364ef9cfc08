package unnamed;

import main.GameCanvas;

final class ResetAction2 implements Action {

    private final DetailScreen screen;

    ResetAction2(DetailScreen detailScreen) {
        this.screen = detailScreen;
    }

    @Override
    public final void execute() {
        this.screen.detailLines = null;
        GameCanvas.scrollState.reset();
        this.screen.nextScreen.enter();
    }
}
