package unnamed;

/**
 * Action that clears the text menu of a given panel and marks the panel inactive.
 * <p>
 * Resets the displayed text to an empty string and sets the panel's
 * {@code active} flag to {@code false}.
 * </p>
 */
final class ClearTextAction2 implements Action {

    /** The panel containing the text menu to clear and deactivate. */
    private final MenuPanel screen;

    ClearTextAction2(MenuPanel screen) {
        this.screen = screen;
    }

    @Override
    public final void execute() {
        // Clear the menu text and mark the panel inactive
        screen.menu.setText("");
        screen.active = false;
    }
}
