/*
 * An item popup whose buildLines appends lines built from minutes, level, harvestPrice, price (experience)
 * and the food entry for plantId, then sizes the popup to the widest line.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class FlowerInfo extends ItemInfoPopup {

	public int harvestPrice;/**Thu hoach*/
	public short totalGrowTime;
	public short harvestInterval;
	public short plantId;
	public int extraAmount;
	public short extra;
	public short minutes;/**Phat trien*/

	public FlowerInfo() {
		item = new SpriteSheet();
	}

	/**
	 * Overridden to draw no frame.
	 */
	public final void drawFrame(final Graphics g, final int x, final int y, final int w, final int h) {
	}


	public final void buildLines() {
		super.buildLines();
		// minutes is split into hours and leftover minutes without zero padding: 135 gives 2:15,
		// and 65 gives 1:5.
		final int hour = minutes / 60;
		final int minute = minutes - hour * 60;
		lines.addElement("Phát triển "+hour+":"+minute+" "+"giờ");
		lines.addElement("Cấp độ "+level);
		lines.addElement("Thu hoạch "+ MenuButton.formatNumber(harvestPrice)+"Coin");
		lines.addElement("Kinh nghiệm "+price);
		final FoodInfoPanel foodInfoPanel = ItemDataStore.getInstance().findFood(plantId);
		if(foodInfoPanel!=null){
			lines.addElement("Thu hút "+foodInfoPanel.attract);
		}else{
			lines.addElement("Không thu hút sâu");
		}
		
		// At least five lines are added above, so maxWidth always ends as a real line width. Each
		// line passes through the inherited title field, which keeps the last line afterwards.
		int maxWidth = -999;
		final int count = lines.size();
		for (int i = 0; i < count; ++i)
		{
             title = (String)lines.elementAt(i);
             int lineWidth = TextUtil.font.getWidth(title);
             if(lineWidth > maxWidth) {
                 maxWidth = lineWidth;
             }
		}
		// Width is the widest line plus 30; height stays 110 whatever the line count.
		this.width = maxWidth + 30;
        this.height = 110;
	}
	/**
	 * Draws the base icon 16 pixels left of and 15 above the given point.
	 */
	public final void paintIcon(final Graphics g, final int x, final int y) {
		super.paintIcon(g, x - 16, y - 15);
	}

}
