/*
 * The soft key action of a MenuRow: deletes the last character of the MenuRow it was built with.
 */
package unnamed;

final class ForwardingCallback implements Action {

	private final MenuRow target;

	ForwardingCallback(final MenuRow target) {
		this.target = target;
	}

	public final void execute() {
		target.clear();
	}
	
	
}
