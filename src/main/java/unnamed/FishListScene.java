/*
 * Shows a scrollable list of ListItem rows, 40 pixels each, over the scene that was current when
 * the list opened. A show method stores that scene, sizes the chat-bubble header and enters this
 * screen. paint, update and hide then delegate to the stored scene, so a show method must run
 * first. The inherited timer field serves as the highlighted row index for paint and
 * getSelectedItem.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class FishListScene extends BaseScreen 
{
	/**
	 * A single shared instance is created lazily by getInstance, so its rows and buttons persist
	 * between openings.
	 */
	private static FishListScene instance;
	private MenuButton closeCommand;
    public int scrollIndex;
    public Vector items = null;
	private BaseScreen previousScene;
	private Vector effects =new Vector();
	/**
	 * Base header height. Wide screens offset the list by this plus 25, and narrow screens by this
	 * alone.
	 */
	private int headerHeight = 20;
	public static FishListScene getInstance() 
    {
        if (instance == null) {
        	instance = new FishListScene();   
        }
        return instance;
    }

    /**
     * The vector must not be null, because updateScrollBar reads its size at once.
     */
    public final void setItems(Vector menuItems)
    {
    	this.items = menuItems;
        this.updateScrollBar();
    }
	
    /**
     * Resetting timer highlights row 0, and a null right listener falls back to the close button.
     * Screens wider than 160 pixels get a bubble 40 pixels smaller than the screen in each
     * dimension.
     */
    public final void showDialog(String dialog,MenuButton lsnrLeft,MenuButton lsnrMid,MenuButton lsnrRight)
    {
    	this.timer = 0;
    	this.leftButton = null;
        this.leftButton = lsnrLeft;
        this.rightButton = lsnrRight == null ? closeCommand : lsnrRight;
        this.middleButton = null;
        this.middleButton = lsnrMid;
        this.previousScene = GameCanvas.currentScene;
        if(GameCanvas.screenWidth>160)
        	ChatBubble.getInstance().show(dialog,GameCanvas.screenWidth-40,
				GameCanvas.screenHeight-40,1);
        else
        	ChatBubble.getInstance().show(dialog,GameCanvas.screenWidth,
				GameCanvas.screenHeight,1);
        super.enter();
    }
	/**
	 * Same as the four-argument form, but the close button always takes the right soft key.
	 */
	public final void showDialog(String dialog,MenuButton lsnrLeft,MenuButton lsnrMid)
    {
    	this.timer = 0;
    	this.leftButton = null;
        this.leftButton = lsnrLeft;
        this.rightButton = closeCommand;
        this.middleButton = null;
        this.middleButton = lsnrMid;
        this.previousScene = GameCanvas.currentScene;
        if(GameCanvas.screenWidth>160)
        	ChatBubble.getInstance().show(dialog,GameCanvas.screenWidth-40,
				GameCanvas.screenHeight-40,1);
        else
        	ChatBubble.getInstance().show(dialog,GameCanvas.screenWidth,
				GameCanvas.screenHeight,1);
        super.enter();
    }
	
	/**
	 * The cancel button is used as given, so passing null leaves the right soft key empty.
	 */
	public final void showCustomDialog(String dialog, MenuButton lsnrLeft, MenuButton lsnrMid, MenuButton cancelCommand)
	{
		this.timer = 0;
		this.leftButton = null;
		this.leftButton = lsnrLeft;
		this.rightButton = null;
		this.rightButton = cancelCommand;
		this.middleButton = null;
		this.middleButton = lsnrMid;
		this.previousScene = GameCanvas.currentScene;
		if (GameCanvas.screenWidth > 160) {
			ChatBubble.getInstance().show(dialog, GameCanvas.screenWidth - 40,
					GameCanvas.screenHeight - 40, 1);
		} else {
			ChatBubble.getInstance().show(dialog, GameCanvas.screenWidth,
					GameCanvas.screenHeight, 1);
		}
		super.enter();
	}
    /**
     * Content height is the row count times 40, so 6 rows give 240 pixels. The viewport is the
     * screen height minus three header heights and 20 more.
     */
    public final void updateScrollBar()
    {
    	ProgressBar.getInstance().setValues(GameCanvas.screenHeight - 74, this.items.size()*40, MapScroller.scrollX);
    	GameCanvas.scrollState.setup(20, headerHeight + 25, GameCanvas.screenWidth - 40, 40,
    			GameCanvas.screenWidth - 40, this.items.size()*40, GameCanvas.screenWidth - 40,
    			GameCanvas.screenHeight-headerHeight*3-20, this.items.size());
    }

	public FishListScene()
	{
		this.closeCommand = new MenuButton("Đóng",new ReturnToWarehouseAction(this));
	}

    public final void paint(Graphics g)
    {
    	g.setClip(0,0,GameCanvas.screenWidth,GameCanvas.screenHeight);
		// The stored scene is painted first as the backdrop, and the header and rows are drawn
		// over it.
		this.previousScene.paint(g);
		ChatBubble.getInstance().drawHeader(g);
        if(GameCanvas.screenWidth>160)
		{
            int startY = 0;
            g.translate(0, headerHeight+25);
            g.setClip(0, 0,GameCanvas.screenWidth, GameCanvas.screenHeight);
            ProgressBar.getInstance().draw(g, GameCanvas.screenWidth - 30, 0);
            // visible item range: x is the first index, y the end
            Cloud seg = GameCanvas.visibleRange(MapScroller.scrollX, 40, this.items.size(), 1, GameCanvas.screenHeight - 40);
            // Rows before the first visible index are skipped, so drawing starts at 40 times that
            // index. For example, first visible row 3 starts at y 120, before the scroll offset.
            startY += 40*seg.x;
            g.setClip(0, 0,GameCanvas.screenWidth - 20, GameCanvas.screenHeight-50-headerHeight+(GameCanvas.screenWidth<150?10:0));
    		g.translate(0, -MapScroller.scrollX);
            for (this.scrollIndex = seg.x; this.scrollIndex < seg.y; this.scrollIndex++, startY += 40)
            {
            	// The row whose index equals timer gets a highlight background under its frame.
            	if (this.scrollIndex == this.timer) {
                    ChatBubble.fillBackground(g, 25, startY, GameCanvas.screenWidth - 50, 37);
                }
            	ListItem item = (ListItem)this.items.elementAt(this.scrollIndex);
                item.drawFrame(g, 25, startY,GameCanvas.screenWidth-50, 36);
            }
		}
		else
        {
            int startY = 0;
            g.translate(0,headerHeight);
            g.setClip(0, 0,GameCanvas.screenWidth, GameCanvas.screenHeight);
            ProgressBar.getInstance().draw(g, GameCanvas.screenWidth-5, 0);
            Cloud seg = GameCanvas.visibleRange(MapScroller.scrollX, 40, this.items.size(), 1, GameCanvas.screenHeight - 40);
            startY += 40*seg.x;
            g.setClip(0, 0,GameCanvas.screenWidth - 5, GameCanvas.screenHeight-20-headerHeight+(GameCanvas.screenWidth<150?10:0));
    		g.translate(0, -MapScroller.scrollX);
            for (this.scrollIndex = seg.x; this.scrollIndex < seg.y; this.scrollIndex++,startY+=40)
            {
            	if (this.scrollIndex == this.timer) {
                    ChatBubble.fillBackground(g, 5,startY,GameCanvas.screenWidth,37);
                }
            	ListItem item=(ListItem)this.items.elementAt(this.scrollIndex);
                item.drawFrame(g,5,startY,GameCanvas.screenWidth,36);
            }
		}
        int num = this.effects.size();
		for (int j = 0; j < num; j++)
		{
			SceneEffect _bm = (SceneEffect)this.effects.elementAt(j);
			_bm.paint(g);
		}
        super.paint(g);
    }

    public final void addEffect(SceneEffect be)
    {
    	this.effects.addElement(be);
    }
    
	public final void handleInput()
	{
		GameCanvas.scrollState.update();
		super.handleInput();
	}

	public final void update()
	{
		// The stored scene keeps updating underneath, so it stays animated while the list is open.
		this.previousScene.update();
		ProgressBar.getInstance().updateFill(MapScroller.scrollX, MapScroller.targetX);
		int i = 0;
		// The index advances only when an effect survives, because removeElement shifts later
		// elements down one place.
		while (i < this.effects.size()) {
			SceneEffect _bm = (SceneEffect)this.effects.elementAt(i);
			_bm.update();
			if (!_bm.alive) {
				this.effects.removeElement(_bm);
			} else {
				i++;
			}
		}
	}
	
	public final ListItem getSelectedItem() {
		// Returns null when timer is out of range, for example when the list is empty.
		if (this.timer >= 0 && this.timer < this.items.size()) {
			return (ListItem)this.items.elementAt(this.timer);
		}
		return null;
	}
	
	public final void hide() 
	{
		this.middleButton = null;
		this.rightButton = null;
		this.leftButton = null;
		GameCanvas.scrollState.reset();
		this.previousScene.enter();
	}
}
