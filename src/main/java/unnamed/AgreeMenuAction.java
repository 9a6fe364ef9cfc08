/*
 * Opens a two-item choice popup for the owning ProfileScreen, with an accept action and a decline
 * action that each receive this action.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class AgreeMenuAction
  implements Action
{
  private final ProfileScreen owner;

  AgreeMenuAction(ProfileScreen owner)
  {
    this.owner = owner;
  }

  public final void execute()
  {
    Vector items = new Vector();
    MenuButton agreeButton = new MenuButton("Đồng ý", new AcceptAction(this));

    MenuButton declineButton = new MenuButton("Không Đồng ý", new DeclineAction(this));
    items.addElement(agreeButton);
    items.addElement(declineButton);
    GameCanvas.choicePopup.showMenu(items, 1);
  }

  /**
   * Static accessor that lets code holding this action reach its ProfileScreen.
   */
  static ProfileScreen getOwner(AgreeMenuAction action)
  {
    return action.owner;
  }
}
