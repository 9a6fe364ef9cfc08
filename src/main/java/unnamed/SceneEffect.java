/*
 * Base for short-lived scene effects. setPosition places an effect, zeroes its timer and marks it
 * alive. The scenes shown here update and paint each effect, and drop it once alive turns false.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public abstract class SceneEffect
{
	protected Vector children = new Vector();
	public boolean alive = false;
	public Cloud position = new Cloud();
	protected int timer;
	
	public void setPosition(int x, int y) 
	{
		this.alive = true;
		this.position.x = x;
		this.position.y = y;
		this.timer = 0;
	}
	public abstract void update();
	public abstract void paint(Graphics g);
}
