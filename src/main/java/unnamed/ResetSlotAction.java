package unnamed;

import main.GameCanvas;

/**
 * Action that sends the slot command handled by {@code sendByteEight} with value 0
 * and closes the active dialog.
 */
final class ResetSlotAction implements Action {

    ResetSlotAction(Player panel) {
        // Parameter intentionally unused
    }

    @Override
    public final void execute() {
        // Send the command with parameter 0
        NetworkSender.getInstance().sendByteEight(0);
        GameCanvas.closeDialog();
    }
}
