/*
 * Builds a popup of three farm-screen buttons (harvest, water, loan), each fetched from the
 * FarmScreen reached through the BuildMenuAction owner, and shows it.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class OpenBatchMenuAction implements Action {

	private final BuildMenuAction owner;

	public final void execute() {
		Vector menu = new Vector();
		menu.addElement(FarmScreen.getHarvestButton(BuildMenuAction.getOwner(owner)));
		menu.addElement(FarmScreen.getWaterPlantButton(BuildMenuAction.getOwner(owner)));
		menu.addElement(FarmScreen.getLoanButton(BuildMenuAction.getOwner(owner)));
		
		// Passes the horizontal centre and a y 65 pixels above the bottom edge as the popup
		// position.
		GameCanvas.choicePopup.showMenu(menu, GameCanvas.halfWidth, GameCanvas.screenHeight - 65, 32);
	}
	
	OpenBatchMenuAction(BuildMenuAction owner) {
		this.owner = owner;
	}

}
