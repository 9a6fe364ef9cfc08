package unnamed;

import main.GameCanvas;

/**
 * Action that sends a user selection from an option list to the server and
 * closes the current modal dialog.
 * <p>
 * The option index is sent together with the fixed value 1.
 * </p>
 */
final class SelectOptionAction implements Action {

    /** The selected option index that will be sent to the server. */
    private final int option;

    SelectOptionAction(FarmScreen farm, int option) {
        this.option = option;
    }

    @Override
    public final void execute() {
        // Send the selected option index to the server and close the dialog
        NetworkSender.getInstance().sendUpgradePot(1, option);
        GameCanvas.closeDialog();
    }
}
