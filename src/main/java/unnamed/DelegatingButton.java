package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Button that shows a small graphic from the provided {@link GridCell}
 * instead of drawing a text label.
 * <p>
 * The graphic is rendered by delegating to the
 * provided drawer at the given screen coordinates.
 * </p>
 */
final class DelegatingButton extends MenuButton {

    /** Object capable of drawing the button's icon. */
    private final GridCell drawer;

    /**
     * Constructs a delegating button.
     *
     * @param owner  parent menu action (unused)
     * @param label  kept for compatibility; unused since no text is drawn
     * @param action click action to run when pressed
     * @param drawer object responsible for painting the icon at given coordinates
     */
    DelegatingButton(ShowSeedMenuAction owner, String label, Action action, GridCell drawer) {
        super(label, action);
        this.drawer = drawer;
    }

    @Override
    public final void drawLabel(Graphics graphics, int centerX, int centerY) {
        // Delegate the icon rendering to the drawer
        drawer.drawIcon(graphics, centerX, centerY);
    }
}
