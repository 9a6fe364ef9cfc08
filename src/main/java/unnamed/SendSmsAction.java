/*
 * For the selected TextLabel, sends an SMS when line3 has exactly four characters, and otherwise
 * opens TopUpPanel with the label. Nothing happens without a selection.
 */
package unnamed;

import main.NongTraiHoangCungMidlet;

final class SendSmsAction
  implements Action
{
  SendSmsAction(Player owner)
  {
  }

  public final void execute()
  {
    TextLabel label;
    if ((label = (TextLabel)FishListScene.getInstance().getSelectedItem()) != null)
    {
      if (label.line3.length() == 4) {
        NongTraiHoangCungMidlet.sendSMS(label.line2, label.line3, new SendSuccessAction(this), new SmsFailAction(this));
        return;
      }

      TopUpPanel.getInstance().initWithCardInfo(label);
    }
  }
}
