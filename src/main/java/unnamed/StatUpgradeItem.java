/*
 * ItemInfoPopup variant that adds three percentage lines after the inherited ones. It sizes its
 * width to the widest line, draws no frame, and moves its icon 15 pixels up and left.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class StatUpgradeItem extends ItemInfoPopup
{
	public short agility;
	public short strength;
	public int level2;
	public byte tier;
	public int cost;
	public short devPercent;
	public short expPercent;
	public short coinPercent;

	public final void drawFrame(Graphics data, int level, int tier,
		int x, int quantity) {
	}

	public final void buildLines() {
		super.buildLines();
		this.lines.addElement(
		 "Gi" + "\u1ea3m " + this.devPercent + "% " +
		 "Ph" + "\u00e1t tri" + "\u1ec3" + "n");
		this.lines.addElement("T" + "\u0103ng " +
		 this.expPercent + "% " + "Kinh nghi" + "\u1ec7" + "m");
		this.lines.addElement("T" + "\u0103ng " +
		 this.coinPercent + "% " + "Coin");
		// The width is the widest line measured in textFont plus 25. title is overwritten with
		// each line in turn and ends as the last line.
		int maxWidth = -999;
		int quantity = this.lines.size();
		for (int level = 0; level < quantity; level++) {
			this.title = (String)this.lines.elementAt(level);
			int tier = TextUtil.textFont.width(this.title);
			if (tier > maxWidth) {
				maxWidth = tier;
			}
		}
		this.width = maxWidth + 25;
		this.height = 85;
	}

	public final void paintIcon(Graphics data, int level, int tier) {
		super.paintIcon(data, level - 15, tier - 15);
	}

	public StatUpgradeItem() {
		// Each instance gets its own new SpriteSheet as its item.
		this.item = new SpriteSheet();
	}
}
