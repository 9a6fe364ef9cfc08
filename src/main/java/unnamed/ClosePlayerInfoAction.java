/*
 * Closes the player info screen: sets the world map's subMode back to -1 when it is not already,
 * drops all three soft-key buttons, resets the shared scroll state and enters previousScreen.
 */
package unnamed;

import main.GameCanvas;

final class ClosePlayerInfoAction
        implements Action {

    private final PlayerInfoScreen owner;

    ClosePlayerInfoAction(PlayerInfoScreen screen) {
        owner = screen;
    }

    public final void execute() {
        PlayerInfoScreen playerInfoScreen = owner;
        if (GameCanvas.worldMap.subMode != -1) {
            GameCanvas.worldMap.subMode = -1;
        }
        playerInfoScreen.middleButton = null;
        playerInfoScreen.rightButton = null;
        playerInfoScreen.leftButton = null;
        GameCanvas.scrollState.reset();
        playerInfoScreen.previousScreen.enter();
    }
}
