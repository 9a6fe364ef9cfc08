/*
 * Calls FarmScreen.openPlayerInfo when invoked; the owner argument is not kept.
 */
package unnamed;

final class HarvestAction implements Action {

	HarvestAction(final OpenMenuAction owner) {
	}

	public final void execute() {
		FarmScreen.getInstance();
		FarmScreen.openPlayerInfo();
	}
	
	
}
