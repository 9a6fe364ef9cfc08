/*
 * Sets subMode to -1 on the screen reached through KingdomScreen.getOwner, then hides the
 * FishListScene instance.
 */
package unnamed;

final class ResetSelectionAction implements Action {

	private final KingdomScreen owner;

	ResetSelectionAction(final KingdomScreen owner) {
		this.owner = owner;
	}

	public final void execute() {
		if (KingdomScreen.getOwner(owner).subMode != -1) {
			KingdomScreen.getOwner(owner).subMode = -1;
		}
		FishListScene.getInstance().hide();
	}
	
	
}
