/*
 * Sends the selected ChatScreen2 tab's mode with a false flag and closes the dialog, then empties
 * that tab's lines and removes it. For index 0 it also calls goBack on the screen.
 */
package unnamed;

import main.GameCanvas;

final class DeclineFriendAction implements Action {

	private final ChatScreen2 farm;

	DeclineFriendAction(final ChatScreen2 farm) {
		this.farm = farm;
	}

	public final void execute() {
		final ChatScreen tab = farm.getTab(farm.selectedIndex);
		// tab is not null-checked, so a tab must exist at selectedIndex.
		NetworkSender.getInstance().sendFriendAnswer(tab.mode,false);
		GameCanvas.closeDialog();
		if (farm.selectedIndex == 0) {
			ChatScreen chatScreen=farm.getTab(farm.selectedIndex);
			if(chatScreen!=null){
				chatScreen.lines.removeAllElements();
				farm.removeTab(chatScreen);
			}
			farm.goBack();
		} else {
			ChatScreen chatScreen=farm.getTab(farm.selectedIndex);
			if(chatScreen!=null){
				chatScreen.lines.removeAllElements();
				farm.removeTab(chatScreen);
			}
		}
	}
}
