/*
 * When run, calls resend on the owning LotteryScreen.
 */
package unnamed;

final class RunAction implements Action {
    private final LotteryScreen owner;

    RunAction(LotteryScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        this.owner.resend();
    }
}
