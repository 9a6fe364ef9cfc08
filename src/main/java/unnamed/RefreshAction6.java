/*
 * Empties the text buffer of the ChatScreen2 input box's field.
 */
package unnamed;

final class RefreshAction6 implements Action {

	private final ChatScreen2 farm;

	RefreshAction6(final ChatScreen2 farm) {
		this.farm = farm;
	}

	public final void execute() {
		farm.inputBox.setText("");
	}
}
