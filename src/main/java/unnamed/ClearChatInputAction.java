/*
 * Empties the text buffer of the ChatScreen2 input box's field.
 */
package unnamed;

final class ClearChatInputAction implements Action {

	private final ChatScreen2 farm;

	ClearChatInputAction(final ChatScreen2 farm) {
		this.farm = farm;
	}

	public final void execute() {
		farm.inputBox.setText("");
	}
}
