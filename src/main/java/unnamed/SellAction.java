/*
 * Shows the waiting overlay and sends, through sendByteTen, the messageId of the ChatMessage at
 * the owner's selectedIndex, cast to a byte.
 */
package unnamed;

import main.GameCanvas;

final class SellAction implements Action {
    private final SmsSender owner;

    SellAction(SmsSender owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        GameCanvas.showLoading("Xin chờ");
        ChatMessage msg = (ChatMessage) SmsSender.itemsOf(this.owner).elementAt(this.owner.selectedIndex);
        NetworkSender.getInstance().sendByteTen((byte) msg.messageId);
    }
}
