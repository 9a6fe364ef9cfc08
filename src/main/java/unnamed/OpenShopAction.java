/*
 * Opens the world map's shop menu; the FarmScreen argument is not kept.
 */
package unnamed;

import main.GameCanvas;

final class OpenShopAction implements Action {

    OpenShopAction(FarmScreen screen) {
    }

    public final void execute() {
        GameCanvas.worldMap.openShopMenu();
    }
}
