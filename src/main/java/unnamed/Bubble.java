package unnamed;

import javax.microedition.lcdui.Graphics;

/* A sparkle that rises from where setPosition puts it and fades after a second. */
public final class Bubble extends SceneEffect {
    private final AnimatedImage sprite = new AnimatedImage(GameResources.instance.effectSheets[2], 7, 7);

    public final void update() {
        if (this.alive) {
            this.position.y--;
            if (++this.timer > 20) {
                this.alive = false;
            }
        }
    }

    public final void paint(Graphics g) {
        if (this.alive) {
            this.sprite.drawAnimated(this.position.x, this.position.y, 0, g);
        }
    }
}
