package unnamed;

final class ClearFlagAction
  implements Action
{
  private final ProfileScreen owner;

  ClearFlagAction(ProfileScreen owner)
  {
    this.owner = owner;
  }

  public final void execute()
  {
    this.owner.active = false;
    this.owner.hide();
  }
}
