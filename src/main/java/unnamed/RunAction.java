/*
 * When run, calls resend on the owning SmsSender.
 */
package unnamed;

final class RunAction implements Action {
    private final SmsSender owner;

    RunAction(SmsSender owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.resend();
    }
}
