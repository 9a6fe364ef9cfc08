/*
 * Action whose execute does nothing; the FarmScreen argument is ignored.
 */
package unnamed;

final class NoOpAction implements Action {

    NoOpAction(FarmScreen screen) {
    }

    public final void execute() {
    }
}
