/*
 * Writes the decline label into the fifth row (index 4) of the profile screen that owns the given
 * agree menu.
 */
package unnamed;

final class DeclineAction implements Action {
	
	private final AgreeMenuAction owner;

	public final void execute() {
		ProfileScreen.getRows(AgreeMenuAction.getOwner(this.owner))[4].setText("Không Đồng ý");
	}

	DeclineAction(AgreeMenuAction owner) {
		this.owner = owner;
	}

}
