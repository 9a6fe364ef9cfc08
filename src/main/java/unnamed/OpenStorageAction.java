/*
 * Opens the world map's warehouse; the FarmScreen argument is not kept.
 */
package unnamed;

import main.GameCanvas;

final class OpenStorageAction implements Action {
	OpenStorageAction(FarmScreen owner) {
	}

	public final void execute() {
		GameCanvas.worldMap.openWarehouse();
	}
}
