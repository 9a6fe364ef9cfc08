/*
 * Validates the card number on the top-up form, then asks for confirmation naming the selected
 * card. On confirm, the number goes to a SendMessageCommand.
 */
package unnamed;

import main.GameCanvas;

final class TopupAction implements Action
{
	private final TopUpPanel form;

	TopupAction(TopUpPanel f)
	{
		this.form = f;
	}

	public final void execute()
	{
		String text;
		// Rejects null or blank input, and input over 15 characters. The length check uses the
		// untrimmed text, so surrounding spaces count.
		if ((text = TopUpPanel.getItems(form)[0].getText()) == null || text.trim().equals("") || text.length() > 15) {
			GameCanvas.showMessage("Mã số thẻ không hợp lệ");
			return;
		}
		GameCanvas.showConfirm("Bạn thực sự muốn nạp tiền  " + form.cardInfo.text, new SendMessageCommand(this, text));
	}

	static TopUpPanel getForm(TopupAction action) {
		return action.form;
	}
}
