/*
 * Compares the current time with the panel's lastTick and returns early when fewer than 2000 ms
 * have passed.
 */
package unnamed;

final class ThrottleAction implements Action {
    private final MenuPanel panel;

    ThrottleAction(MenuPanel panel) {
        this.panel = panel;
    }

    public final void execute() {
        long now;
        if ((now = System.currentTimeMillis()) - this.panel.lastTick < 2000L) {
            return;
        }
    }
}
