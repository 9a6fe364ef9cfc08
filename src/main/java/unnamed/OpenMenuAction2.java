/*
 * Calls goBack on the ChatScreen2 held by the given ChatMenuAction, reaching it through getFarm.
 */
package unnamed;

final class OpenMenuAction2 implements Action {

	private final ChatMenuAction menu;

	OpenMenuAction2(final ChatMenuAction menu) {
		this.menu = menu;
	}

	public final void execute() {
		ChatMenuAction.getFarm(menu).goBack();
	}
	
	
}
