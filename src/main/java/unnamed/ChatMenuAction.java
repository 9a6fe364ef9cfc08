/*
 * Shows a list dialog for a ChatScreen2. It holds that screen's closeCommand when selectedIndex is
 * not 0, and always a last button whose LeaveChatAction calls goBack on the same screen.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class ChatMenuAction implements Action {

	private final ChatScreen2 chat;

	ChatMenuAction(final ChatScreen2 chat) {
		this.chat = chat;
	}

	public final void execute() {
		final Vector buttons = new Vector();

		if (chat.selectedIndex != 0) {
			buttons.addElement(chat.closeCommand);
		}

		buttons.addElement(new MenuButton("\u0110\u00f3ng",new LeaveChatAction(this)));
		
		GameCanvas.choicePopup.show(buttons, 0x00);
	}

	/**
	 * Gives LeaveChatAction access to the private screen reference.
	 */
	static ChatScreen2 getFarm(final ChatMenuAction wrapper) {
		return wrapper.chat;
	}
}
