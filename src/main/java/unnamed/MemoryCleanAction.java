package unnamed;

final class MemoryCleanAction implements Action
{
	private final ChangePasswordScreen owner;

	MemoryCleanAction(ChangePasswordScreen t)
	{
		this.owner = t;
	}

	public final void execute()
	{
		this.owner.onHide();
		System.gc();
	}
}
