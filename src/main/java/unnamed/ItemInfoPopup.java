/*
 * Item information popup. buildLines turns the coin and ruby counts into text lines and a size,
 * and drawItem places the box near an anchor point while keeping it on screen, then draws a frame,
 * a 32-pixel icon from the item sprite sheet and the lines. parseConfig fills the sprite frame
 * from a comma-separated string. Both must run before drawing, which reads lines, width, height
 * and item.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public class ItemInfoPopup extends ListItem {
    public int width;
    public int height;
    public int sellPrice;
    public int level = 0;
    public byte category;

    public short quantity;
    public int price;
    public int[] counts = new int[2];
    protected Vector lines = new Vector();
    public SpriteSheet item;
    public String config;
    protected String title;

    public int leftColumnWidth = 40;
    public int rowGap = 15;

    public void paintIcon(Graphics g, int x, int y) {
        // Centres the sprite frame in a 32 by 32 box: a 24 by 20 frame is offset by 4 and 6.
        int xOffset = 32 - this.item.frameWidth;
        int yOffset = 32 - this.item.frameHeight;
        this.item.drawFrame(g, 0, x + xOffset / 2, y + yOffset / 2, 0);
    }

    /**
     * Empty here; subclasses may override it.
     */
    public void drawFrame(Graphics g, int x, int y, int width, int height) {
    }

    public final void paintTitleAndLines(Graphics g, int x, int y) {
        int baseY = y + 5;
        int linePadding = 10;
        int count = this.lines.size();
        int lineGap = 15;
        
        TextUtil.drawColoredText(g, (String)this.lines.elementAt(0), x + this.width / 2, baseY, 16711680, 0, 1);
        

        for (int i = 1; i < count; i++) {
            baseY += lineGap;
            TextUtil.drawColoredText(g, (String)this.lines.elementAt(i), x + linePadding, baseY, 16776960, 0, 4);
        }
    }

    public void drawItem(Graphics g, int x, int y) {
        // The bottom 20 pixels are kept clear of the popup.
        int screenHeight = GameCanvas.screenHeight - 20;
        int rightEdge = GameCanvas.screenWidth;
        
        int overflow = y + this.height - screenHeight;
        int hOverflow = x + this.width - rightEdge;
        
        if (overflow > 0) {
            // Past the bottom: place the popup above the anchor instead, unless that is worse
            int adjustedY = y - this.height - TileMap.getInstance().tileHeight;
            
            // If flipping above would leave the popup off the top by at least as much as the
            // bottom overflow, it only moves up 11 instead. With limit 300 and tileHeight 20: y
            // 250 and height 80 flip to 150; y 100 and height 220 give adjustedY -140, so y
            // becomes 89.
            if (adjustedY < 0 && Math.abs(overflow) <= Math.abs(adjustedY)) {
                y = y - 11;
            } else {
                y = adjustedY;
            }
        }
        
        if (hOverflow > 0) {
            hOverflow = x + this.width - rightEdge;
            // Shifts left by exactly the overflow so the right edge meets the screen edge.
            x -= hOverflow;
        }
        
        ChatBubble.drawFrame(g, x, y, this.width, this.height, 0);
        
        int paddingLeft = 10;
        this.paintIcon(g, x + 25, y + 20);
        
        int baseY = y + 5;
        int count = this.lines.size();
        
        for (int i = 0; i < count; i++) {
            if (i <= 1) {
                TextUtil.drawTextAligned(g, (String)this.lines.elementAt(i), 
                    x + this.leftColumnWidth + paddingLeft, baseY, 0, 4);
                if (i == 1) {
                    baseY += this.rowGap - 15;
                }
            } else {
                // Later lines start at the left padding, below the icon.
                TextUtil.drawTextAligned(g, (String)this.lines.elementAt(i), 
                    x + paddingLeft, baseY, 0, 4);
            }
            baseY += 15;
        }
    }

    public void buildLines() {
        if (this.lines != null) {
            this.lines.removeAllElements();
            this.lines = null;
        }
        this.lines = new Vector();
        this.title = "";
        
        int coinCount = this.counts[0];
        int rubyCount = this.counts[1];
        
        if (coinCount > 0) {
            this.lines.addElement("Coin " + MenuButton.formatNumber(coinCount));
        }
        
        if (rubyCount > 0) {
            this.lines.addElement("Ruby " + rubyCount);
        }

        // Subclasses that add lines size the popup again; this size serves those that add none.
        int widest = 0;
        for (int i = 0; i < this.lines.size(); i++) {
            widest = Math.max(widest, TextUtil.font.measure((String) this.lines.elementAt(i)));
        }
        // Two lines with the widest at 60 and the default leftColumnWidth of 40 give width 120 and
        // height 66; with no lines the box is 60 by 30.
        this.width = widest + this.leftColumnWidth + 20;
        this.height = this.lines.size() * 18 + 30;
    }

    public final void parseConfig(String configStr) {
        this.config = configStr;
        // Expects at least five integer fields in order: image id, source x, source y, frame
        // width, frame height; fewer fields or non-numeric text throw, and item must already be
        // set.
        String[] tokens = TextUtil.split(configStr, ",");
        
        this.item.imageId = Integer.parseInt(tokens[0]);
        this.item.sourceX = Integer.parseInt(tokens[1]);
        this.item.sourceY = Integer.parseInt(tokens[2]);
        this.item.frameWidth = Integer.parseInt(tokens[3]);
        this.item.frameHeight = Integer.parseInt(tokens[4]);
    }
}
