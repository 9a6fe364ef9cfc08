/*
 * Runs refresh on the owning SessionManager.
 */
package unnamed;

final class RefreshAction
  implements Action
{
  private final SessionManager owner;

  RefreshAction(SessionManager owner)
  {
    this.owner = owner;
  }

  public final void execute()
  {
    this.owner.refresh();
  }
}
