/*
 * Shows a list dialog for a ChatScreen2. It holds that screen's closeCommand when selectedIndex is
 * not 0, and always a last button whose LeaveChatAction calls goBack on the same screen.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class FarmMenuAction2 implements Action {

	private final ChatScreen2 farm;

	FarmMenuAction2(final ChatScreen2 farm) {
		this.farm = farm;
	}

	public final void execute() {
		final Vector buttons = new Vector();

		if (farm.selectedIndex != 0) {
			buttons.addElement(farm.closeCommand);
		}

		buttons.addElement(new MenuButton("\u0110\u00f3ng",new LeaveChatAction(this)));
		
		GameCanvas.listDialog.show(buttons, 0x00);
	}

	/**
	 * Gives LeaveChatAction access to the private screen reference.
	 */
	static ChatScreen2 getFarm(final FarmMenuAction2 wrapper) {
		return wrapper.farm;
	}
}
