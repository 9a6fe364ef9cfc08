/*
 * Closes the dialog, asks the platform to open LoginScreen.statusText, then ends the MIDlet; if
 * the platform throws ConnectionNotFoundException, the destroy call is skipped.
 */
package unnamed;

import javax.microedition.io.ConnectionNotFoundException;

import main.GameCanvas;
import main.NongTraiHoangCungMidlet;

final class OpenUpdatePageAction implements Action {
	OpenUpdatePageAction(LoginScreen screen) {
	}

	public final void execute() {
		try {
			GameCanvas.closeDialog();
			NongTraiHoangCungMidlet.instance.platformRequest(LoginScreen.statusText);
			NongTraiHoangCungMidlet.instance.notifyDestroyed();
		} catch (ConnectionNotFoundException e) {
		}

	}
}
