/*
 * Item popup that lists a name plus coin and ruby costs. The item ids -99 and -101 instead show a
 * fixed caption and their own icon. buildLines rebuilds the text and sizes the popup, and
 * paintIcon picks the matching icon. drawFrame is empty, so this popup paints no frame.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ToyInfo extends ItemInfoPopup {
    @Override
    public final void drawFrame(Graphics graphics, int x, int y, int w, int h) {
    }

    public ToyInfo() {
        this.item = new SpriteSheet();
    }

    @Override
    public final void buildLines() {
        if (this.lines != null) {
            this.lines.removeAllElements();
            this.lines = null;
        }

        this.lines = new Vector();
        this.lines.addElement(this.name);
        if (this.id == -99) {
            this.lines.addElement("Mở tầng mây mới");
        } else if (this.id == -101) {
            this.lines.addElement("Nuôi thêm cá");
        } else {
            // Zero or negative counts add no line, so an item with neither cost shows only its
            // name.
            if (this.counts[0] > 0) {
                this.lines.addElement("Coin " + MenuButton.formatNumber(this.counts[0]));
            }

            if (this.counts[1] > 0) {
                this.lines.addElement("Ruby " + this.counts[1]);
            }
        }

        int widest = -999;
        int count = this.lines.size();
        int totalHeight = 0;

        for (int index = 0; index < count; ++index) {
            String line = (String) this.lines.elementAt(index);
            int lineWidth;
            // The first two lines also count leftColumnWidth; for example, a 60-pixel line with a
            // 20-pixel column measures 80.
            if (index != 0 && index != 1) {
                lineWidth = TextUtil.measurer.measure(line);
            } else {
                lineWidth = TextUtil.measurer.measure(line) + this.leftColumnWidth;
            }

            if (lineWidth > widest) {
                widest = lineWidth;
            }

            totalHeight += 18;
        }

        // A rowGap above 30 adds its excess over 18 once; for example, rowGap 40 with two lines
        // gives 36 + 22 = 58, and the height becomes 68.
        if (this.rowGap > 30) {
            totalHeight += this.rowGap - 18;
        }

        this.width = widest + 20;
        this.height = totalHeight + 10;
    }

    @Override
    public final void paintIcon(Graphics graphics, int x, int y) {
        if (this.id == -99) {
            graphics.drawImage(GameResources.instance.cloudFloorIcon, x - 5, y - 5, 20);
        } else if (this.id == -101) {
            graphics.drawImage(GameResources.instance.extraFishIcon, x - 5, y - 5, 20);
        } else {
            // Other items use the base icon, moved further up and left.
            super.paintIcon(graphics, x - 15, y - 10);
        }
    }
}
