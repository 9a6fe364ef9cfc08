/*
 * Marks the profile screen inactive first, then hides it.
 */
package unnamed;

final class CloseProfileAction
  implements Action
{
  private final ProfileScreen owner;

  CloseProfileAction(ProfileScreen owner)
  {
    this.owner = owner;
  }

  public final void execute()
  {
    this.owner.active = false;
    this.owner.hide();
  }
}
