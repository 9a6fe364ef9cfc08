/*
 * Builds the tooltip for a food item. After the parent's lines, it appends one line showing the
 * price value and one showing the nutrition value. It then sizes the popup to the widest line plus
 * 20 pixels, with a fixed height of 70. The field title is reused as a scratch string while the
 * lines are built.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class FoodInfoPanel extends ItemInfoPopup {

    public short nutrition;
    public short energyBonus;
    public short attract;

    public FoodInfoPanel() {
        this.item = new SpriteSheet();
    }

    public final void buildLines() {
        super.buildLines();
        this.title = "Kinh nghiệm " + this.price;
        this.lines.addElement(this.title);
        this.title = "Giá trị dinh dưỡng " + this.nutrition;
        this.lines.addElement(this.title);
        int maxWidth = -999;
        int lineCount = this.lines.size();
        for (int i = 0; i < lineCount; i++) {
            this.title = (String) this.lines.elementAt(i);
            int textWidth = TextUtil.font.measure(this.title);
            if (textWidth > maxWidth) {
                maxWidth = textWidth;
            }
        }
        this.width = maxWidth + 20;
        this.height = 70;
    }

    public final void paintIcon(Graphics g, int x, int y) {
        // Moves the icon anchor 15 pixels left and up before the parent draws it.
        super.paintIcon(g, x - 15, y - 15);
    }
}
