/*
 * Leaves the avatar picker for the warehouse: sets its owner active and hides it, closes the
 * dialog, then opens the warehouse.
 */
package unnamed;

import main.GameCanvas;

final class OpenAvatarStorageAction implements Action {

	private final AvatarSelectAction owner;

	public final void execute() {
		AvatarSelectAction.getOwner(this.owner).active = true;
		AvatarSelectAction.getOwner(this.owner).hide();
		GameCanvas.closeDialog();
		GameCanvas.worldMap.openWarehouse();
		
	}

	OpenAvatarStorageAction(AvatarSelectAction owner) {
		this.owner = owner;
	}

}
