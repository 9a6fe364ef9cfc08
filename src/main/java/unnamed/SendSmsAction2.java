/*
 * Sends the stored message to the stored number through the midlet's sendSMS, passing success and
 * failure commands built around itself; the LoginScreen argument is not kept.
 */
package unnamed;

import main.NongTraiHoangCungMidlet;

final class SendSmsAction2 implements Action {

    private final String phoneNumber;
    private final String message;

    SendSmsAction2(LoginScreen loginScreen, String phoneNumber, String message) {
        this.phoneNumber = phoneNumber;
        this.message = message;
    }

    @Override
    public final void execute() {
        NongTraiHoangCungMidlet.sendSMS(this.phoneNumber, this.message,
                new SendSuccessCommand(this), new SendFailureCommand(this));
    }
}
