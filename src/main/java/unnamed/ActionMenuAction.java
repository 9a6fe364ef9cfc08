/*
 * Builds the farm action menu. The owner of the shown farm gets garden, shop and storage buttons,
 * and a visitor gets feed and pest buttons. The menu opens as a choice popup.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;
import main.NongTraiHoangCungMidlet;

final class ActionMenuAction implements Action
{
	private final FarmScreen owner;

	ActionMenuAction(FarmScreen farmScreen)
	{
		this.owner = farmScreen;
	}

	public final void execute()
	{
		Vector menuItems = new Vector();
		// visiting one's own farm shows the owner's menu
		if (main.GameCanvas.worldMap.ownerId == NongTraiHoangCungMidlet.m_myPlayerInfo.id) {
			menuItems.addElement(owner.gardenButton);
			menuItems.addElement(owner.shopButton);
			menuItems.addElement(owner.storageButton);
			
		} else {
			menuItems.addElement(FarmScreen.getFeedButton(owner));
			menuItems.addElement(FarmScreen.getPestButton(owner));
		}
		// The popup is centred horizontally, 65 pixels above the bottom edge.
		GameCanvas.choicePopup.showMenu(menuItems, main.GameCanvas.halfWidth, main.GameCanvas.screenHeight - 65, 32);
	}
}
