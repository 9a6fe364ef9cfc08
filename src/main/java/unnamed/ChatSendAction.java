/*
 * Submits the ChatScreen2's input by calling its sendInput.
 */
package unnamed;

final class ChatSendAction implements Action {

	private final ChatScreen2 farm;

	ChatSendAction(final ChatScreen2 farm) {
		this.farm = farm;
	}

	public final void execute() {
		farm.sendInput();
	}
}
