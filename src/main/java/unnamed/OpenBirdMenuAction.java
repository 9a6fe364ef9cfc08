package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class OpenBirdMenuAction implements Action {

	private final BirdMenuHolder owner;

	public final void execute() {
		Vector menu = new Vector();
		menu.addElement(FarmScreen.createFirstItem(BirdMenuHolder.getOwner(owner)));
		menu.addElement(FarmScreen.createSecondItem(BirdMenuHolder.getOwner(owner)));
		menu.addElement(FarmScreen.createThirdItem(BirdMenuHolder.getOwner(owner)));
		
		GameCanvas.loadingScreen.showMenu(menu, GameCanvas.halfWidth, GameCanvas.screenHeight - 65, 32);
	}
	
	OpenBirdMenuAction(BirdMenuHolder owner) {
		this.owner = owner;
	}

}
