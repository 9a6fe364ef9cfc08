/*
 * Opens a choice popup with two entries, male and female. Each entry's action holds this one, so
 * it can reach the owning screen through getOwner.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class GenderSelectAction implements Action
{
	private final ChangePasswordScreen owner;

	GenderSelectAction(ChangePasswordScreen scr)
	{
		this.owner = scr;
	}

	public final void execute()
	{
		Vector menuItems = new Vector();
		menuItems.addElement(new MenuButton("Nam", new SelectMaleAction(this)));
		menuItems.addElement(new MenuButton("Nữ", new SelectFemaleAction(this)));
		GameCanvas.choicePopup.showMenu(menuItems, 1);
	}

	static ChangePasswordScreen getOwner(GenderSelectAction action) {
		return action.owner;
	}
}
