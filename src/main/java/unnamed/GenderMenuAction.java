/*
 * Offers a popup to choose "Nam" or "Nữ" for the owning ProfileScreen, and each choice's action
 * receives this action.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class GenderMenuAction
  implements Action
{
  private final ProfileScreen owner;

  GenderMenuAction(ProfileScreen owner)
  {
    this.owner = owner;
  }

  public final void execute()
  {
    Vector items = new Vector();
    MenuButton maleButton = new MenuButton("Nam", new SetMaleGenderAction(this));

    MenuButton femaleButton = new MenuButton("Nữ", new SetFemaleGenderAction(this));

    items.addElement(maleButton);
    items.addElement(femaleButton);
    GameCanvas.choicePopup.showMenu(items, 1);
  }

  static ProfileScreen getOwner(GenderMenuAction action)
  {
    return action.owner;
  }
}
