/*
 * Sets selectedIndex to -1 on the screen reached through KingdomScreen.getOwner, then hides the
 * FishListScene instance.
 */
package unnamed;

final class ResetSelectionAction implements Action {

	private final KingdomScreen owner;

	ResetSelectionAction(final KingdomScreen owner) {
		this.owner = owner;
	}

	public final void invoke() {
		if (KingdomScreen.getOwner(owner).selectedIndex != -1) {
			KingdomScreen.getOwner(owner).selectedIndex = -1;
		}
		FishListScene.getInstance().hide();
	}
	
	
}
