/*
 * A bird feeder item that runs a bird-state plot object and animates up to five feed drops under
 * it. updateDrops is the per-frame step: it ticks the plot and adds one drop each time the plot
 * reports a finished harvest. It then moves each drop down toward the ground line or up and out of
 * range. drawBackground paints the feeder, the plot and the drops from the same list. update,
 * startEating and resetDrops switch every drop to rising so that it leaves the list. reset and
 * load change the plot's state and the set of drops that drawBackground and updateDrops then act
 * on.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class BirdFeeder extends InventoryItem {

	public CropPlot birdState;
	public Vector feedItems = new Vector();
	
	/**
	 * One sprite sheet of 11x11 frames, shared by every feeder, used for all drops.
	 */
	private static AnimatedImage dropSprite = new AnimatedImage(GameResources.instance.image, 11, 11);
	private int tickCount = 0;
	
	public BirdFeeder() {
		offsetX = 22;
		
		minWidth = 22;
		
		birdState = new CropPlot();
	}
	
	public final void setVisible(boolean visible) {
		super.setVisible(visible);
		birdState.setVisible(visible);
	}
	
	public final void drawBackground(Graphics g, int x, int y) {
		if (enabled) {
			// While enabled, index runs 1..11 and is then reset to 0. The icon is drawn only for
			// values 1..4, so it shows on 4 frames of every 11 and blinks.
			index++;
			if (index < 5) {
				super.drawIcon(g, x + 2, y + 4);
			} else if (index > 10) {
				index = 0;
			}
			if (visible)
			GameResources.instance.draw(g, 1, x - 10, y - minWidth /2 - 21, 0);
		}
		else {
			//Draw feeder sprite
			if (visible) {
				//Draw feeder state sprite
				if (birdState.state != -49) {
					// The sprite is raised by the plot's own minWidth, so it sits on top of
					// whatever height the plot adds.
					GameResources.instance.draw(g, 0, x - 10, y - minWidth / 2 - 21 - birdState.minWidth, 0);
				} else if (birdState.state == -49) {
					GameResources.instance.draw(g, 0, x - 10, y - 60, 0);
				}	
			}
			//Draw food reservoir
			if (itemId != -1) {
				super.drawIcon(g, x+2, y+4);
				birdState.drawBackground(g, x, y - 11);
			}
			//Draw feed in feeder
			int dropY = y + minWidth / 2;
			
			for (int i = 0; i < feedItems.size(); i++) {
				Cloud drop = (Cloud) feedItems.elementAt(i);
				
				// updateDrops clamps landed drops to exactly y + minWidth / 2, so an exact match
				// means the drop has settled and gets the still frame.
				if (drop.y == dropY) {
					//Draw drop settled on ground
					dropSprite.drawFrame(0, drop.x - 5, drop.y - 5, 0, g);
	 			} else {
	 				//Draw drop in motion
					dropSprite.drawFrame(drop.age % 5, drop.x - 5, drop.y - 5, 0, g);				
				}
			}
		}
	}
	
	public final void spawnDrops(int x, int y) {
		// Tops the list up to five drops, each placed at a random horizontal offset from x,
		// regardless of the plot's state.
		while(feedItems.size() < 5) {
			int dx = GameUtils.randomInt(offsetX / 2);
			
			Cloud drop = new Cloud(x + dx, y, -7);
			drop.age = 0;
			
			feedItems.addElement(drop);
		}
	}
	
	public final void updateDrops(int x, int y) {
		//Produce drop when plant is done
		if (birdState.id != -1) {
			tickCount++;
			birdState.tick();
			
			// At most one drop is added per finished harvest, and never more than five in total.
			// Clearing the flag makes the next drop wait for the plot's next harvest.
			if (birdState.harvestReady) {
				
				//Drop feed
				if (feedItems.size() < 5) {
					int dx = GameUtils.randomInt(offsetX / 2);
					
					Cloud drop = new Cloud(x + dx, y, -7);
					drop.age = 0;
					
					feedItems.addElement(drop);
				}
				
				tickCount = 0;
				birdState.harvestReady = false;
			}
		}
		
		int groundY = y + minWidth / 2;
		
		for (int i = 0; i < feedItems.size(); i++) {
			Cloud drop = (Cloud) feedItems.elementAt(i);
			
			if (drop.state == 0) {
				//Drop down
				drop.y += (1.0 * drop.velocity * drop.age * drop.age / 200);
				
				//If drop rose above the upper limit, clamp it and let it fall again
				if (drop.y < groundY - 50) {
					// Pins the drop 50 px above the ground and restarts its age with a positive
					// velocity, so it accelerates back down from there.
					drop.velocity = 9;
					drop.y = groundY - 50; 
					drop.age = 0;
				}
				
				//If drop moved below the ground
				if (drop.y > groundY) {
					// Zero velocity makes every later step add nothing, so the drop stays on
					// groundY and is drawn as settled.
					drop.velocity = 0;
					drop.y = groundY;
				}
			}
			else {
				//Rise
				drop.y -= drop.velocity;
				//Remove drop once it has risen out of range
				if (drop.y < groundY - 80) {
					// Stepping i back keeps the element that shifted into slot i from being
					// skipped.
					feedItems.removeElementAt(i);
					i--;
				}
			}
			
			drop.age++;
		}
		
	}
	
	//Send all feed drops away
	public final void resetDrops() {
		for (int i = 0; i < feedItems.size(); i++) {
			Cloud drop = (Cloud) feedItems.elementAt(i);
			
			drop.age = 0;
			// State 1 sends the drop into the rising branch of updateDrops. There it climbs by
			// velocity each frame until it passes groundY - 80 and is removed.
			drop.state = 1;
			drop.velocity = 4 + GameUtils.randomInt(3) % 3;
		}
		
		birdState.reset();
	}
	
	public final void update() {
		if (birdState != null) {
			birdState.update();
			// The value -49 is the same plot state that drawBackground handles separately.
			// Reaching it sends the drops away and clears the plot's harvest.
			if (birdState.state == -49) {
				startEating();
			}
		}	
	}
	
	public final void startEating() {
		//Clear feed items out
		for (int i = 0; i < feedItems.size(); i++) {
			Cloud drop = (Cloud) feedItems.elementAt(i);
			
			drop.age = 0;
			drop.state = 1;
			drop.velocity = 4 + GameUtils.randomInt(3) % 3;
		}
		
		//Clear state
		birdState.clearHarvest();
	}
	
	/**
	 * Returns true only while the plot's harvestCount is above zero.
	 */
	public final boolean isHungry() {
		if (birdState.harvestCount > 0)
			return true;
		return false;
	}
	
	public final void reset() {
		// Restoring remaining time and clearing both ids stops updateDrops from ticking the plot
		// and paintBird from drawing it. Zero minWidth removes the plot's share of getTotalHeight.
		birdState.state = -1;
		birdState.remainingTime = birdState.totalGrowTime;
		
		birdState.birdType = -1;
		birdState.id = -1;
		
		birdState.minWidth = 0;
	}
	
	public final void load(FlowerInfo item, short id) {
		// Plants the given item into the plot and drops every feed drop, in flight or settled.
		birdState.plant(item, id);
		feedItems.removeAllElements();
	}
	
	public final void setLevel(int level) {
		// itemId is what drawBackground checks against -1 before drawing the reservoir icon and
		// the plot.
		this.itemId = level;
	}
	
	public final int getTotalHeight() {
		// Feeder height plus whatever height the plot currently adds.
		return minWidth + birdState.minWidth;
	}
	
	public final void paintBird(Graphics g, int x, int y) {
		if (birdState.id != -1) {
			birdState.drawLabel(g, x, y - 11);	
		}
	}
}
