/*
 * Handles the commands of a TextBox opened for a MenuRow. A command labelled "OK" copies the typed
 * text into the row, and any command then puts the shared canvas back on screen in full-screen
 * mode.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

final class TextBoxCommandListener implements CommandListener {

    private final TextBox textBox;
    private final MenuRow owner;

    TextBoxCommandListener(MenuRow owner, TextBox textBox) {
        this.owner = owner;
        this.textBox = textBox;
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (command.getLabel().equals("OK")) {
            owner.setValue(textBox.getString());
        }
        
        Display.getDisplay(MenuRow.midlet).setCurrent(MenuRow.canvas);
        MenuRow.canvas.setFullScreenMode(true);
    }
}
