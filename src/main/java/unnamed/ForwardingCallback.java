/*
 * An Action that forwards invoke to the MenuRow it was built with.
 */
package unnamed;

final class ForwardingCallback implements Action {

	private final MenuRow target;

	ForwardingCallback(final MenuRow target) {
		this.target = target;
	}

	public final void invoke() {
		target.invoke();
	}
	
	
}
