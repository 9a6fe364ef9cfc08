/*
 * Sets subMode to -1 on the screen reached through KingdomMenuAction.getOwner, then hides the
 * FishListScene instance.
 */
package unnamed;

final class ResetSelectionAction implements Action {

	private final KingdomMenuAction owner;

	ResetSelectionAction(final KingdomMenuAction owner) {
		this.owner = owner;
	}

	public final void execute() {
		if (KingdomMenuAction.getOwner(owner).subMode != -1) {
			KingdomMenuAction.getOwner(owner).subMode = -1;
		}
		FishListScene.getInstance().hide();
	}
	
	
}
