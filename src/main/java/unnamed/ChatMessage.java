/*
 * A popup item holding a message text and a sender id, starting with empty text and sender 0.
 */
package unnamed;

public final class ChatMessage extends ItemInfoPopup {
	public String text;
	public int senderId;
	public ChatMessage() {
		this.text = "";
		this.senderId = 0;
	}
}
