/*
 * Shows the waiting overlay and sends, through sendSpin, the messageId of the ChatMessage at
 * the owner's selectedIndex, cast to a byte.
 */
package unnamed;

import main.GameCanvas;

final class SpinAction implements Action {
    private final LotteryScreen owner;

    SpinAction(LotteryScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        GameCanvas.showLoading("Xin chờ");
        ChatMessage msg = (ChatMessage) LotteryScreen.itemsOf(this.owner).elementAt(this.owner.selectedIndex);
        NetworkSender.getInstance().sendSpin((byte) msg.messageId);
    }
}
