/*
 * When run, leaves the current scene for the world map, GameCanvas.worldMap.
 */
package unnamed;

import main.GameCanvas;

final class ExitListener implements Action {
    private final FishingScene owner;

    ExitListener(FishingScene owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        GameCanvas.worldMap.enter();
    }
}
