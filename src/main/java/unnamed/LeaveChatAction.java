/*
 * Calls goBack on the ChatScreen2 held by the given ChatMenuAction, reaching it through getFarm.
 */
package unnamed;

final class LeaveChatAction implements Action {

	private final ChatMenuAction menu;

	LeaveChatAction(final ChatMenuAction menu) {
		this.menu = menu;
	}

	public final void execute() {
		ChatMenuAction.getFarm(menu).goBack();
	}
	
	
}
