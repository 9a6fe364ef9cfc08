/*
 * Writes the agree label into the fifth row (index 4) of the profile screen that owns the given
 * agree menu.
 */
package unnamed;

final class AcceptAction implements Action {

	private final AgreeMenuAction owner;

	public final void execute() {
		ProfileScreen.getRows(AgreeMenuAction.getOwner(this.owner))[4].setText("Đồng ý");
	}

	AcceptAction(AgreeMenuAction owner) {
		this.owner = owner;
	}

}
