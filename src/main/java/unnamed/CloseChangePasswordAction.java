/*
 * Hides the password screen through onHide, then asks the VM to collect garbage.
 */
package unnamed;

final class CloseChangePasswordAction implements Action
{
	private final ChangePasswordScreen owner;

	CloseChangePasswordAction(ChangePasswordScreen t)
	{
		this.owner = t;
	}

	public final void execute()
	{
		this.owner.onHide();
		System.gc();
	}
}
