/*
 * Refreshes the FarmScreen when invoked; the owner argument is not kept.
 */
package unnamed;

final class OpenChangePasswordAction implements Action {

	OpenChangePasswordAction(final OpenMenuAction owner) {
	}

	public final void execute() {
		FarmScreen.getInstance();
		FarmScreen.refreshScreen();
	}
}
