/*
 * Asks the player to confirm going to the avatar store, and on confirmation runs
 * OpenAvatarStorageAction with this action.
 */
package unnamed;

import main.GameCanvas;

final class AvatarSelectAction
  implements Action
{
  private final ProfileScreen owner;

  AvatarSelectAction(ProfileScreen owner)
  {
    this.owner = owner;
  }

  public final void execute()
  {
    GameCanvas.showConfirm("Bạn sẽ vào kho avatar và chọn avatar để thay?", new OpenAvatarStorageAction(this));
  }

  static ProfileScreen getOwner(AvatarSelectAction action)
  {
    return action.owner;
  }
}
