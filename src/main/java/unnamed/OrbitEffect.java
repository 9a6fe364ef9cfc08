/*
 * A one-shot burst of 11 cloud sprites moving outward in a ring. setPosition stacks all parts at
 * the centre and loads 4 cloud sprites. Each update places part i at angle i*36 degrees and radius
 * timer, then widens the radius by 4. Because part 10 lands at 360 degrees, it overlaps part 0.
 * Once the radius passes maxRadius, the effect marks itself dead and releases its parts and
 * sprites; paint checks alive because those references become null.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class OrbitEffect extends SceneEffect {

    private int maxRadius = 80;
    private int angleStep = 36;
    private AnimatedImage[] orbitSprites;

    public final void setPosition(int x, int y) {
        super.setPosition(x, y);
        this.children.removeAllElements();
        // Inclusive bound, so 11 parts are created.
        for (int i = 0; i <= 10; i++) {
            Cloud cloudPart = new Cloud(x, y);
            cloudPart.layer = 2;
            this.children.addElement(cloudPart);
        }
        this.orbitSprites = new AnimatedImage[4];
        for (int i = 0; i < 4; i++) {
            this.orbitSprites[i] = new AnimatedImage(GameResources.instance.cloudImages[i], 7, 7);
        }
    }

    public final void paint(Graphics g) {
        if (this.alive) {
            int count = this.children.size();
            for (int i = 0; i < count; i++) {
                Cloud cloudPart = (Cloud) this.children.elementAt(i);
                // Parts cycle through the 4 sprites, always drawing frame 3.
                this.orbitSprites[i % 4].drawFrame(3, cloudPart.x, cloudPart.y, 0, g);
            }
        }
    }

    public final void update() {
        if (this.alive) {
            int count = this.children.size();
            for (int i = 0; i < count; i++) {
                Cloud cloudPart = (Cloud) this.children.elementAt(i);
                int angle = i * this.angleStep;
                // Sine drives x and cosine drives y, so angle 0 points straight down the screen;
                // at radius 40, the part at 90 degrees sits 40 pixels right of centre.
                cloudPart.x = (int) (Math.sin(Math.toRadians(angle)) * this.timer + this.position.x);
                cloudPart.y = (int) (Math.cos(Math.toRadians(angle)) * this.timer + this.position.y);
            }
            // the ring widens each frame until it reaches its maximum radius
            this.timer += 4;
            // If timer starts at 0, parts are placed at radii 0 through 80, and the effect ends on
            // the update that raises timer to 84.
            if (this.timer > this.maxRadius) {
                this.alive = false;
                this.children.removeAllElements();
                this.children = null;
                int spriteCount = this.orbitSprites.length;
                for (int i = 0; i < spriteCount; i++) {
                    this.orbitSprites[i] = null;
                }
                this.orbitSprites = null;
            }
        }
    }
}
