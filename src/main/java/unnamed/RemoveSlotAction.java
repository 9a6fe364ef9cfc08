package unnamed;

import main.GameCanvas;

/**
 * Action that sends the slot command handled by {@code sendByteSeven} with value 0
 * and closes the active dialog.
 */
final class RemoveSlotAction implements Action {

    RemoveSlotAction(Player panel) {
        // Parameter intentionally unused
    }

    @Override
    public final void execute() {
        // Send the command with parameter 0
        NetworkSender.getInstance().sendByteSeven(0);
        GameCanvas.closeDialog();
    }
}
