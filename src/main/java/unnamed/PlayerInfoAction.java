/*
 * Calls FarmScreen.openPlayerInfo when invoked; the owner argument is not kept.
 */
package unnamed;

final class PlayerInfoAction implements Action {

	PlayerInfoAction(final OpenMenuAction owner) {
	}

	public final void execute() {
		FarmScreen.getInstance();
		FarmScreen.openPlayerInfo();
	}
	
	
}
