package unnamed;

import main.GameCanvas;
import main.NongTraiHoangCungMidlet;

/**
 * Submits a top-up: it reads the serial from the form's second input row and sends the user name,
 * the card's line3, the serial, the stored message and line4. It then returns to the form's parent
 * screen and shows a loading notice.
 */
final class SendMessageCommand implements Action {
   private final String message;
   private final TopupAction owner;

   SendMessageCommand(TopupAction owner, String msg) {
      this.owner = owner;
      this.message = msg;
   }

   public final void execute() {
      String serial = TopUpPanel.getItems(TopupAction.getForm(this.owner))[1].getValue();
      NetworkSender.getInstance().sendFourStringsAndByte(NongTraiHoangCungMidlet.m_myPlayerInfo.userName, TopupAction.getForm(this.owner).cardInfo.line3, serial, this.message, TopupAction.getForm(this.owner).cardInfo.line4);
      TopupAction.getForm(this.owner).goBack();
      GameCanvas.showLoading("Xin chờ");
   }
}
