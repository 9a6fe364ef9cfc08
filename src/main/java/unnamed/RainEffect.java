/*
 * Short-lived falling-drop effect. setPosition or initSingleDrop seeds dropCount drops at an
 * origin and loads their sprites. update moves each drop down by its speed and respawns it at the
 * origin once it is more than 50 pixels below. Once timer passes lifeFrames the effect kills
 * itself and releases its data, and paint and update do nothing while alive is false.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class RainEffect extends SceneEffect {

    public int lifeFrames = 50;
    public int dropCount = 5;
    private AnimatedImage[] sprites;

    public final void setPosition(int x, int y) {
        super.setPosition(x, y);
        children.removeAllElements();
        

        // Each drop gets a random horizontal offset from GameUtils.randomInt(10) and a speed of 4
        // minus GameUtils.randomInt(3).
        for (int i = 0; i < dropCount; i++) {
            Cloud drop;
            int offsetX = GameUtils.randomInt(10);
            children.addElement(drop = new Cloud(x + offsetX, y));
            drop.speed = 4 - GameUtils.randomInt(3);
        }
        
        // Four sprites, which paint cycles through by drop index.
        sprites = new AnimatedImage[4];
        for (int i = 0; i < 4; i++) {
            sprites[i] = new AnimatedImage(GameResources.instance.dropImages[i], 7, 7);
        }
    }

    /**
     * Same seeding with a narrower random spread and a single sprite chosen by dropIndex; the last
     * argument is not read.
     */
    public final void initSingleDrop(int x, int y, int dropIndex, int unused) {
        super.setPosition(x, y);
        

        children.removeAllElements();
        

        for (int i = 0; i < dropCount; i++) {
            Cloud drop;
            int offsetX = GameUtils.randomInt(3);
            children.addElement(drop = new Cloud(x + offsetX, y));
            drop.speed = 4 - GameUtils.randomInt(3);
        }
        
        sprites = new AnimatedImage[1];
        sprites[0] = new AnimatedImage(GameResources.instance.dropImages[dropIndex], 7, 7);
    }

    public final void paint(Graphics g) {
        if (!alive) {
            return;
        }
        
        int count = children.size();
        for (int i = 0; i < count; i++) {
            Cloud drop = (Cloud) children.elementAt(i);
            // Drop i uses sprite i modulo the sprite count: with four sprites, drops 0 and 4 share
            // one.
            sprites[i % sprites.length].drawAnimated(drop.x, drop.y, 0, g);
        }
    }

    public final void update() {
        if (!alive) {
            return;
        }
        
        int count = children.size();
        for (int i = 0; i < count; i++) {
            Cloud drop = (Cloud) children.elementAt(i);
            drop.y += drop.speed;
            
            // Replacing in place at index i keeps the count fixed, so the loop bound stays valid.
            if (drop.y > position.y + 50) {
                children.removeElementAt(i);
                Cloud newDrop = new Cloud(position.x + GameUtils.randomInt(10), position.y);
                newDrop.speed = 4 - GameUtils.randomInt(3);
                children.insertElementAt(newDrop, i);
            }
        }
        
        timer++;
        // After this, children and sprites are null, which is why paint and update return early
        // when alive is false.
        if (timer > lifeFrames) {
            alive = false;
            children.removeAllElements();
            children = null;
            
            for (int i = 0, len = sprites.length; i < len; i++) {
                sprites[i] = null;
            }
            sprites = null;
        }
    }
}
