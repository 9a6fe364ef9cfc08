/*
 * A fish of the shop catalog (category 8): the popup lines of ItemInfoPopup plus what a Livestock
 * copies when the fish is put in the pond. paint draws the info box that Livestock fills.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class FishData extends ItemInfoPopup {
    public short growthGoal;
    public short requiredLevel;
    public short harvestTime;
    public int stageCount;
    public int totalTime;
    public int growthRate;

    public FishData() {
        this.item = new SpriteSheet();
    }

    public FishData(short id) {
        this();
        this.id = id;
    }

    public final void paint(Graphics g, int x, int y) {
        ChatBubble.drawFrame(g, x, y, this.width, this.height, 0);
        this.paintTitleAndLines(g, x, y);
    }
}
