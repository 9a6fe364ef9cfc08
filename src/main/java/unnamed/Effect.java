package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/* A one-shot animation of the effect sheet of the given kind (0 dig, 1 water, 2 fertilize) at x, y. */
public final class Effect extends SceneEffect {
    private AnimatedImage sprite;

    public final void start(int kind, int x, int y) {
        setPosition(x, y);
        Image sheet = GameResources.instance.effectSheets[kind];
        this.sprite = new AnimatedImage(sheet, sheet.getWidth(), sheet.getWidth());
    }

    public final void update() {
        if (this.alive && ++this.timer > 20) {
            this.alive = false;
        }
    }

    public final void paint(Graphics g) {
        if (this.alive) {
            this.sprite.drawAnimated(this.position.x, this.position.y, 0, g);
        }
    }
}
