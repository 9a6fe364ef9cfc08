/*
 * A food particle that drops into the fish pond at two pixels per update while drifting sideways.
 * update moves it and bounces it off the left edge and off designWidth. Every fourth call it
 * switches between two frames and picks a new drift. paint draws the current frame from the dot
 * sheet.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class FallingFood extends InventoryItem {
    private short frameTimer;
    private int frame;
    public Cloud position = new Cloud();
    public boolean paused = false;

    public FallingFood() {
        // Spawns between scrollX plus a third of threeQuartersWidth and scrollX plus
        // threeQuartersWidth; for example, with scrollX 0 and threeQuartersWidth 180, x falls
        // between about 60 and 180.
        this.position.x = GameUtils.randomRange(FishPondScreen.getInstance().scrollX + GameCanvas.threeQuartersWidth / 3, FishPondScreen.getInstance().scrollX + GameCanvas.threeQuartersWidth);
        this.position.y = GameUtils.randomRange(40, 50);
        this.position.dx = GameUtils.randomRange(0, 1);
        this.position.dy = 2;
        this.frame = 0;
        this.frameTimer = 0;
    }

    public final void update() {
        this.position.x += this.position.dx;
        this.position.y += this.position.dy;

        if (this.position.x <= 0) {
            this.position.x = 0;
            this.position.dx = -this.position.dx;
        }

        if (this.position.x >= GameCanvas.designWidth) {
            this.position.x = GameCanvas.designWidth;
            this.position.dx = -this.position.dx;
        }

        ++this.frameTimer;

        if (this.frameTimer > 3) {
            ++this.frame;
            this.frame %= 2;
            this.position.dx = GameUtils.randomRange(-3, 3);
            this.frameTimer = 0;
        }
    }

    public final void paint(Graphics g) {
        GameResources.instance.drawPanelDot(g, this.frame, this.position.x, this.position.y, 0);
    }
}
