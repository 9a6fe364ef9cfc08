/*
 * Runs the fishing minigame over a prerendered scrolling backdrop with drifting birds. Player
 * state drives the flow: 1 while moving, 2 after startFishing casts until the countdown reveals
 * the pull button, and 3 during a catch countdown ending in a label. update advances timers and
 * effects, paint eases the camera and draws, and handleInput moves the player.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameCanvas;
import main.NongTraiHoangCungMidlet;

public final class FishingScene extends BaseScreen
{
	private static FishingScene instance;
	private int screenHeight;
	private int screenWidth;
	private int effectTimer =0;
	private int frameCounter;
	/**
	 * Decremented once every 20 frames in states 2 and 3. Reaching -1 ends the phase.
	 */
	private int countdown;
	/**
	 * The fish passed to the last startFishing call. A value of -1 means nothing was caught.
	 */
	private int selectedFishId;
	/**
	 * Each bird uses a Cloud for its x, its y and its scenery image index.
	 */
	private Cloud[] birds;
	FishingPlayer player;
	private MenuButton castCommand;
	private MenuButton pullCommand;
	private MenuButton exitCommand;
	private MenuButton menuCommand;
	/**
	 * Flips between 2 and 0 each frame in state 2, so the bubbles at the hook wobble sideways.
	 */
	private int bobOffset =2;
	private Image background;
	private Vector effects = new Vector();
	private int frameTick=0;
	
	public static FishingScene getInstance()
	{
		if(instance==null)
			instance = new FishingScene();
		return instance;
	}

	public FishingScene()
	{
		// The backdrop is drawn once into an offscreen image at design size, with each layer tiled
		// at its own spacing. paint then needs only to draw that one image.
		this.screenHeight = main.GameCanvas.designHeight;
		this.screenWidth = main.GameCanvas.designWidth;
		this.background = Image.createImage(this.screenWidth,screenHeight);
		Graphics g = this.background.getGraphics();
		g.setClip(0, 0, this.screenWidth, this.screenHeight);
		g.setColor(47340);
		g.fillRect(0, 0, this.screenWidth, this.screenHeight);
		Image tile = GameResources.instance.tileImage;
		int tw = tile.getWidth();
		for (int x = 0; x < this.screenWidth; x += tw){
			g.drawImage(tile, x, 0, 0);
		}
		Image cloud = GameResources.instance.cloudImage;
		for (int x = 0; x < this.screenWidth; x += 120){
			g.drawImage(cloud, x + 13, 77, 0);
		}
		Image bush = GameResources.instance.bushImage;
		for (int x = 0; x < this.screenWidth; x += 240){
			g.drawImage(bush, x + 95, 24, 0);
		}
		g.drawImage(GameResources.instance.backdropImage, 185, 79, 0);
		Image sun = GameResources.instance.sunImage;
		for (int x = 0; x < this.screenWidth; x += 220){
			g.drawImage(sun, x + 247, 14, 0);
		}
		g.drawImage(GameResources.instance.foregroundImage, 29, 108, 0);
		Image flower = GameResources.instance.sceneryImages[5];
		for (int x = 0; x < this.screenWidth; x += 350){
			g.drawImage(flower, x + 282, 108, 0);
		}
		// Horizontal scroll is bounded by the design width, and vertical scroll by how much taller
		// the backdrop is than the screen.
		maxScrollX = this.screenWidth;
		maxScrollY = this.screenHeight - GameCanvas.screenHeight;
		this.birds = new Cloud[5];
		for (int i = 0; i < 5; i++)
			this.birds[i] = new Cloud
			(
					GameUtils.randomInt(this.screenWidth),
					GameUtils.randomRange(150, this.screenHeight),
					Math.abs(
							GameUtils.randomInt(2))%5);
		this.player = new FishingPlayer();
		this.targetX = this.player.position.x;
		this.targetY = this.player.position.y;
		this.exitCommand = new MenuButton("Thoát",new ExitListener(this));
		this.menuCommand = new MenuButton("Menu",new MenuListener(this));
		this.castCommand = new MenuButton("Thả mồi",new CastListener(this));
		this.pullCommand = new MenuButton("Giật",new JerkListener(this));
	}

	public final void update()
	{
		// Drag scrolling applies only with pointer support and with no popup, list scroll or
		// overlay active. The target is the scroll position plus the pointer's distance from its
		// press point.
		if (GameCanvas.canvas.hasPointerEvents() && GameCanvas.dragPoints.size() > 0 && !GameCanvas.choicePopup.visible && !GameCanvas.scrollState.enabled && GameCanvas.overlayScene == null)
		{
			int dy = GameCanvas.pressY - GameCanvas.pointerY;
			int dx = GameCanvas.pressX - GameCanvas.pointerX;
			this.targetY = this.scrollY + dy;
			this.targetX = this.scrollX + dx;
		}
		if(this.player.state==2)
		{
			// While the line is out, a bubble appears near the hook on every 15th call.
			bobOffset = 2 - bobOffset;
			spawnEffectEvery(this.player.position.x + this.player.width - 6 - this.player.thumbImage.getWidth() / 2 - bobOffset,this.player.position.y + this.player.timer,15);
		}
		int j=0;
		while (j < effects.size()){
			SceneEffect _bm = (SceneEffect)effects.elementAt(j);
			_bm.update();
			if (!_bm.alive)
				effects.removeElement(_bm);
			else
				j++;
		}
		// frameTick wraps after 1000. Birds move 1 pixel left every third tick, and past -50 they
		// reappear 20 pixels beyond the right edge with a new height and image.
		this.frameTick++;
		if(this.frameTick>1000)
			this.frameTick=0;
		if(this.frameTick % 3 == 0)
			for (int i = 0; i < 5; i++)
			{
				Cloud b=this.birds[i];
				b.x-=1;
				if(b.x<-50)
				{
					b.x=this.screenWidth+20;
					b.y=GameUtils.randomRange(150, this.screenHeight);
					b.frame = Math.abs(GameUtils.randomInt(5));
				}
			}
		if(this.frameTick % 100 == 0)
			for (int i = 0; i < 5; i++)
			{
				Cloud b=this.birds[i];
				b.y+=1;
			}
		if(this.frameTick % 150 == 0)
			for (int i = 0; i < 5; i++)
			{
				Cloud b=this.birds[i];
				b.y-=1;
			}
		NongTraiHoangCungMidlet.m_myPlayerInfo.update();
		if(player.state==2)
		{
			// startFishing sets countdown to 10, so 11 decrements of 20 frames pass before -1
			// shows the pull button. frameCounter is not reset, so the first step may come early.
			frameCounter++;
			if(frameCounter%20==0)
			{
				countdown--;
				if(countdown==-1)
				{
					middleButton = pullCommand;
				}
			}
		}
		if(player.state==3)
		{
			frameCounter++;
			if(this.frameCounter%5==0)
				this.player.toggleFrame();
			if(this.frameCounter%20==0)
			{
				countdown--;
				// At -1 the normal soft keys return, a label at the hook names the fish or shows a
				// miss, and the player drops back to state 1.
				if(countdown==-1)
				{
					middleButton = castCommand;
					leftButton = menuCommand;
					rightButton = exitCommand;
					FloatingText fi= new FloatingText();
					if(this.selectedFishId!=-1)
					{
						fi.init(ItemDataStore.getInstance().findFish(this.selectedFishId).name, this.player.position.x + this.player.width - 6 - GameResources.instance.hookImage.getWidth() / 2 - this.bobOffset, this.player.position.y + this.player.timer,16711680,0);
					}
					else
						fi.init("Hụt", this.player.position.x + this.player.width - 6 - GameResources.instance.hookImage.getWidth() / 2 - this.bobOffset, this.player.position.y + this.player.timer,16711680,0);
					this.effects.addElement(fi);
					this.player.state=1;
				}
			}
		}
	}

	public final void enter()
	{
		// Entering restores all three soft keys and resets the player.
		rightButton = exitCommand;
		middleButton = castCommand;
		leftButton = menuCommand;
		player.reset();
		super.enter();
	}

	public final void paint(Graphics g)
	{
		// ease the view toward the target scroll position
		if (scrollY != targetY) {
			accelY = targetY - scrollY << 1;
			velocityY += accelY;
			scrollY += velocityY >> 4;
			velocityY &= 15;
			// Overshoot snaps both scroll and target back into 0..maxScrollY. Horizontally, the
			// right edge of the view must stay within maxScrollX.
			if (scrollY > maxScrollY) {
				targetY = maxScrollY;
				scrollY = maxScrollY;
			}
			if (scrollY < 0) {
				targetY = 0;
				scrollY = 0;
			}
		}

		if (scrollX != targetX) {
			accelX = targetX - scrollX << 1;
			noticeSpeed += accelX;
			scrollX += noticeSpeed >> 4;
			noticeSpeed &= 15;
			if (scrollX + GameCanvas.screenWidth > maxScrollX) {
				targetX = maxScrollX - GameCanvas.screenWidth;
				scrollX = maxScrollX - GameCanvas.screenWidth;
			}
			if (scrollX < 0) {
				targetX = 0;
				scrollX = 0;
			}
		}
		g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		g.translate(-scrollX, -scrollY);
		g.drawImage(this.background, 0, 0,0);
		int num = this.effects.size();
		for (int j = 0; j < num; j++)
		{
			SceneEffect _bm = (SceneEffect)this.effects.elementAt(j);
			_bm.paint(g);
		}
		for (int i = 0; i < 5; i++){
			Cloud b = this.birds[i];
			g.drawImage(GameResources.instance.sceneryImages[b.frame], b.x, b.y, 3);
		}
		this.player.drawSlider(g);
		super.paint(g);
	}

	public final void handleInput()
	{
		// pointerY is offset by the scroll position and then restored
		if (GameCanvas.pointerReleasedFlag && Math.abs(this.scrollY - this.targetY) < 40){
			int y = GameCanvas.pointerY;
			GameCanvas.pointerY -= this.scrollY;
			GameCanvas.pointerY = y;
		}
		// One direction is handled per call, checked in the order 8, 2, 4, 6. Clearing the pressed
		// flag leaves only the held flag to repeat the move.
		if (GameCanvas.keyStateFlags[8] || GameCanvas.keyHeldFlags[8])
		{
			// Moves are ignored in states 2 and 3. Otherwise the view shifts 9 pixels, the player
			// shifts 3 pixels within its bounds, the state becomes 1, and a trail bubble spawns on
			// every 8th move.
			if(this.player.state!=2&&this.player.state!=3)
			{
				this.targetY = this.scrollY + 9;
				if (this.player.position.y < this.player.maxY - this.player.height)
					this.player.position.y += 3;
				this.player.state=1;
				spawnEffect(this.player.position.x + this.player.width/3, this.player.position.y + this.player.height - 10);
			}
			GameCanvas.keyStateFlags[8] = false;
		}
		else if (GameCanvas.keyStateFlags[2] || GameCanvas.keyHeldFlags[2])
		{
			if(this.player.state!=2&&this.player.state!=3)
			{
				this.targetY = this.scrollY - 9;
				if (this.player.position.y > player.headerHeight)
					this.player.position.y -= 3;
				this.player.state=1;
				spawnEffect(this.player.position.x + this.player.width/3, this.player.position.y + this.player.height - 10);
			}
			GameCanvas.keyStateFlags[2] = false;
		}
		else if (GameCanvas.keyStateFlags[4] || GameCanvas.keyHeldFlags[4])
		{
			if(this.player.state!=2&&this.player.state!=3)
			{
				this.targetX = this.scrollX - 9;
				if (this.player.position.x > 0)
					this.player.position.x -= 3;
				this.player.state=1;
				spawnEffect(this.player.position.x + this.player.width/2, this.player.position.y + this.player.height - 10);
			}
			GameCanvas.keyStateFlags[4] = false;
		}
		else if (GameCanvas.keyStateFlags[6] || GameCanvas.keyHeldFlags[6])
		{

			if(this.player.state!=2&&this.player.state!=3)
			{
				this.targetX = this.scrollX + 9;
				if (this.player.position.x < this.player.maxX - this.player.width)
					this.player.position.x += 3;
				this.player.state=1;
				spawnEffect(this.player.position.x + 10, this.player.position.y + this.player.height - 10);
			}
			GameCanvas.keyStateFlags[6] = false;
		}
		super.handleInput();
	}

	private void spawnEffect(int x, int y){
		this.spawnEffectEvery(x, y, 8);
	}

	private void spawnEffectEvery(int x, int y, int s)
	{
		this.effectTimer++;
		if (this.effectTimer % s == 0)
		{
			Bubble bm = new Bubble();
			bm.setPosition(x, y);
			this.effects.addElement(bm);
			this.effectTimer = 0;
		}
	}
	public final void startFishing(byte baitId,byte fishId)
	{
		GameCanvas.closeDialog();
		middleButton=null;
		rightButton=null;
		leftButton=null;
		this.player.state=2;
		this.player.timer=35;
		this.countdown = 10;
		this.selectedFishId = fishId;
		if(fishId!=-1)
			ItemDataStore.getInstance().addStock(8, fishId,1);
		ItemDataStore.getInstance().removeStock(4, baitId,1);
	}

	static void openFishList(FishingScene scene)
	{
		FishingScene owner = scene;
		Vector menuItems = new Vector();
		int num = ItemDataStore.getInstance().foodStocks.size();
		for(int i=0; i<num; i++)
		{
			ContentPanel food = (ContentPanel)ItemDataStore.getInstance().foodStocks.elementAt(i);
			menuItems.addElement(new ActionItem(owner,food.name+"("+food.count+")", new FishSelectListener(owner, food), food));
		}
		if(menuItems.size()>0)
			GameCanvas.choicePopup.showMenu(menuItems,GameCanvas.halfWidth, GameCanvas.screenHeight-65, GameResources.instance.tileSet.frameWidth);
		else
		{
			GameCanvas.showConfirm("Vui lòng mua tại cửa hàng", new ShopListener(owner));
		}
	}
	static int getSelectedFish(FishingScene scene)
	{
		return scene.selectedFishId;
	}
	static int setCountdown(FishingScene scene,int countdown)
	{
		scene.countdown = countdown;
		return countdown;
	}
}
