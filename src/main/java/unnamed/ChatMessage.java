/*
 * A popup item holding a message text and its id, starting with empty text and id 0 (a lottery
 * draw in LotteryScreen).
 */
package unnamed;

public final class ChatMessage extends ItemInfoPopup {
	public String text;
	public int messageId;
	public ChatMessage() {
		this.text = "";
		this.messageId = 0;
	}
}
