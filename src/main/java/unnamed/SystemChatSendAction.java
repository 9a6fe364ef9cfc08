/*
 * Submits the ChatScreen2's input by calling its sendInput.
 */
package unnamed;

final class SystemChatSendAction implements Action {

	private final ChatScreen2 farm;

	SystemChatSendAction(final ChatScreen2 farm) {
		this.farm = farm;
	}

	public final void execute() {
		farm.sendInput();
	}
}
