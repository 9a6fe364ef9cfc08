/*
 * The soft key action of a MenuRow: deletes the last character of the MenuRow it was built with.
 */
package unnamed;

final class BackspaceAction implements Action {

	private final MenuRow target;

	BackspaceAction(final MenuRow target) {
		this.target = target;
	}

	public final void execute() {
		target.clear();
	}
	
	
}
