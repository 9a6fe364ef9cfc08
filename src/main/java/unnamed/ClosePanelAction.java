package unnamed;

/**
 * Action that clears the text menu of a given panel and marks the panel inactive.
 * <p>
 * Resets the displayed text to an empty string and sets the panel's
 * {@code active} flag to {@code false}.
 * </p>
 */
final class ClosePanelAction implements Action {

    /** The panel containing the text menu to clear and deactivate. */
    private final MenuPanel screen;

    ClosePanelAction(MenuPanel screen) {
        this.screen = screen;
    }

    @Override
    public final void execute() {
        // Clear the menu text and mark the panel inactive
        screen.menu.setText("");
        screen.active = false;
    }
}
