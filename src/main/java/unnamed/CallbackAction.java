/*
 * Wraps a TopUpPanel as an Action whose execute makes that panel go back.
 */
package unnamed;

final class CallbackAction implements Action
{
	private final TopUpPanel owner;

	CallbackAction(TopUpPanel owner)
	{
		this.owner = owner;
	}

	public final void execute()
	{
		this.owner.goBack();
	}
}
