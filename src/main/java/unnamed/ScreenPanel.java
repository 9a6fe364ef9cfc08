/*
 * Inventory item that only forwards visibility, update, tick, reset and release calls to the
 * Livestock it holds; its drawing methods do nothing. dispose releases the Livestock and sets it
 * to null, so update and tick then skip it. setVisible and resetDrops do not check for null and
 * need panel to be set.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ScreenPanel extends InventoryItem {

public Livestock panel;

private Vector drops = new Vector();

private static AnimatedImage dropSprite = new AnimatedImage(GameResources.instance.image, 11, 11);

	
	public final void setVisible(boolean visible) {
		super.setVisible(visible);
		panel.setVisible(visible);
	}
	
	public final void drawIcon(Graphics g, int x, int yos) {
		
	}
	
	public final void drawBackground(Graphics g, int x, int yos) {
		
	}
	
	public final void update() {
		if (panel != null) {
			panel.update();
		}
		 
	}
	
	public final void resetDrops() {
		// Switches each drop in the list to the rising state with a fresh age and new velocity,
		// then resets the held Livestock.
		for (int i = 0; i < drops.size(); i++) {
			Cloud drop = (Cloud) drops.elementAt(i);
			
			drop.age = 0;
			drop.state = 1;
			drop.velocity = 4 + GameUtils.randomInt(3) % 3;
		}
		
		panel.reset();
	}
	
	public final void tick() {
		if(panel != null){
			panel.tick();
		}
	}
	
	public final void dispose() {
		if (panel != null) {
			panel.release();
			panel = null;
		}
	}
	public final void drawFrame(Graphics g, int x, int y, int w, int h) {
		
	}
}
