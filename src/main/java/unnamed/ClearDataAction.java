/*
 * Deletes every stored record through ItemDataStore, then shows a success message.
 */
package unnamed;

import main.GameCanvas;

final class ClearDataAction implements Action {
	ClearDataAction(LoginScreen screen) {
	}

	public final void execute() {
		ItemDataStore.clearAllRecords();
		GameCanvas.showMessage("X\u00f3a d\u1eef li\u1ec7u th\u00e0nh c\u00f4ng");
	}
}
