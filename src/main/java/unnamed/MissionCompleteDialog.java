/*
 * Shows a centred mission-complete panel listing coin, ruby and experience rewards plus optional
 * reward items, with one button whose action runs when it is tapped. open must run before paint or
 * handleInput, since it builds the message and the panel geometry both of them use. setOwner
 * supplies the button drawn at the bottom.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class MissionCompleteDialog extends MenuScreen
{
	private String message;
	private int panelWidth;
	private int panelHeight;
	private int panelX;
	private int panelY;
	private int coins;
	private int rubies;
	private int exp;
	/**
	 * InventoryItem elements, each drawn as an icon followed by its count.
	 */
	private Vector rewards;

	public final void setOwner(MenuButton owner)
	{
		this.centerItem = owner;
	}

	/**
	 * The panel is 120 pixels tall, or 170 when there is at least one reward item. Because >>
	 * binds more loosely than -, panelX is (screenWidth - panelWidth) / 2; for example, a 240-wide
	 * screen and a 180-wide panel give panelX 30.
	 */
	public final void open(int missionNumber, int coins, int rubies, int exp, Vector rewards)
	{
		this.message = new StringBuffer().append("Nhiệm vụ ").append(missionNumber).append(" hoàn thành").toString();
		this.coins = coins;
		this.rubies = rubies;
		this.exp = exp;
		this.panelHeight = 120;
		this.rewards = rewards;
		if (this.rewards != null && this.rewards.size() > 0)
		{
			this.panelHeight += 50;
		}
		this.panelWidth = GameCanvas.threeQuartersWidth;
		this.panelX = GameCanvas.screenWidth - this.panelWidth >> 1;
		this.panelY = GameCanvas.screenHeight - this.panelHeight >> 1;
	}

	public final void paint(Graphics graphics)
	{
		ChatBubble.drawFrame(graphics, this.panelX, this.panelY, this.panelWidth, this.panelHeight, 0);
		// Rows sit 20 pixels apart, starting 20 below the panel top; the item row lies 30 pixels
		// under the experience line.
		int y = this.panelY + 20;
		int centerX = this.panelX + (this.panelWidth >> 1);
		TextUtil.drawText(graphics, this.message, centerX, y, 0xff0000, 0, 3);
		y += 20;
		TextUtil.drawText(graphics, "Bạn nhận được ", centerX, y, 0xffff00, 0, 3);
		y += 20;
		TextUtil.drawText(graphics, new StringBuffer().append("Coin: ").append(this.coins).append(" ").append("Ruby").append(": ").append(this.rubies).toString(), this.panelX + 10, y, 0xffff00, 0, 6);
		y += 20;
		TextUtil.drawText(graphics, new StringBuffer().append("Kinh nghiệm: ").append(this.exp).toString(), this.panelX + 10, y, 0xffff00, 0, 6);
		int itemX = this.panelX + 15;
		y += 30;
		if (this.rewards != null)
		{
			int size = this.rewards.size();
			// Items run left to right without wrapping: the icon is centred 15 pixels right of
			// itemX, the count starts 15 pixels further on, and the next item begins 20 pixels
			// after that text.
			for (int index = 0; index < size; index++)
			{
				InventoryItem item;
				(item = (InventoryItem) this.rewards.elementAt(index)).drawIcon(graphics, itemX + 15, y + 15);
				itemX += 15;
				String s = new StringBuffer().append(" ").append(item.count).toString();
				TextUtil.drawText(graphics, s, itemX, y, 0xff0000, 0, 4);
				itemX += TextUtil.smallFont.measure(s) + 20;
			}
		}
		int buttonY = this.panelY + this.panelHeight - 20;
		TextUtil.drawText(graphics, this.centerItem.text, GameCanvas.halfWidth, buttonY, 1);
	}

	public final void handleInput()
	{
		if (GameCanvas.pointerReleasedFlag)
		{
			// The tap target is the label width plus 17 wide and 20 tall, centred horizontally at
			// the y where paint draws the label.
			int width = TextUtil.font.measure(((MenuButton) this.centerItem).text) + 17;
			int buttonY = this.panelY + this.panelHeight - 20;
			if (this.centerItem != null && GameCanvas.isPointerInRect(GameCanvas.halfWidth - width / 2, buttonY, width, 20))
			{
				this.centerItem.action.execute();
			}
		}
		// Runs after the tap check on every call, so the parent's input handling still applies.
		super.handleInput();
	}
}
