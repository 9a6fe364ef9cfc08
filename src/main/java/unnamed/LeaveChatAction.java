/*
 * Calls goBack on the ChatScreen2 held by the given FarmMenuAction2, reaching it through getFarm.
 */
package unnamed;

final class LeaveChatAction implements Action {

	private final FarmMenuAction2 menu;

	LeaveChatAction(final FarmMenuAction2 menu) {
		this.menu = menu;
	}

	public final void execute() {
		FarmMenuAction2.getFarm(menu).goBack();
	}
	
	
}
