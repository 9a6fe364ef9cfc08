/*
 * Submits the ChatScreen2's input by calling its sendInput.
 */
package unnamed;

final class RefreshFarmAction2 implements Action {

	private final ChatScreen2 farm;

	RefreshFarmAction2(final ChatScreen2 farm) {
		this.farm = farm;
	}

	public final void execute() {
		farm.sendInput();
	}
}
