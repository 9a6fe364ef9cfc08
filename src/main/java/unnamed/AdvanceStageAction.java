package unnamed;

/**
 * Action that sends the command handled by {@code sendByteSeven} with value 1.
 * <p>
 * The dialog is left open.
 * </p>
 */
final class AdvanceStageAction implements Action {

    AdvanceStageAction(FarmScreen farm) {
        // Parameter intentionally unused
    }

    @Override
    public final void execute() {
        // Send the command with parameter 1
        NetworkSender.getInstance().sendByteSeven(1);
    }
}
