/*
 * Sends the selected ChatScreen2 tab's mode with a true flag and closes the dialog, then empties
 * that tab's lines and removes it. When the selected index is 0 it also calls goBack on the
 * screen. Nothing happens when no tab sits at the selected index.
 */
package unnamed;

import main.GameCanvas;

final class AcceptFriendAction implements Action {

	private final ChatScreen2 farm;

	AcceptFriendAction(final ChatScreen2 farm) {
		this.farm = farm;
	}

	public final void execute() {
		final ChatScreen tab = farm.getTab(farm.selectedIndex);

		if (tab == null) {
			return;
		}

		NetworkSender.getInstance().sendFriendAnswer(tab.mode,true);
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
