/*
 * Runs the fish pond scene, with a camera that eases toward a target scroll position over a
 * backdrop image built once in the constructor. Each frame, paint draws the pond slots, falling
 * food, effects and drifting background sprites, then a fixed player panel. update steers fish
 * that can eat toward items in the static foodItems array, consumes food on contact, and spawns
 * bubble and orbit effects. handleInput moves the camera or, in paused mode, the selected slot,
 * while the callbacks harvestFish, placeFish, activateFish, expandPond and addSlots change
 * pondSlots, which setSlots must supply first. Every loop shares the loopIndex field, which other
 * classes can also read and set through the static accessors.
 */
package unnamed;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameCanvas;
import main.NongTraiHoangCungMidlet;

public final class FishPondScreen extends BaseScreen {
	/**
	 * Created lazily by getInstance and reused after that.
	 */
	private static FishPondScreen instance = null;
	/**
	 * Soft-key buttons: enter installs exit, select and menu, and feedFish swaps in backCommand.
	 */
	private MenuButton exitCommand = new MenuButton("Thoát", new LeavePondAction(this));
	private MenuButton selectCommand = new MenuButton("Chọn", new FarmMenuAction(this));
	private MenuButton backCommand = new MenuButton("Quay lại", new PondBackAction(this));
	private MenuButton menuCommand = new MenuButton("Menu", new WalletMenuAction(this));
	private Image pondImage;
	private int screenHeight;
	private int screenWidth;
	private Timer timer;
	/**
	 * Counts steering attempts across all fish; a fish's velocity is only re-aimed when this
	 * passes 3, then it resets.
	 */
	private short moveTicks = 0;
	/**
	 * Ring of level-up times indexed by levelUpCount modulo 100, so the 101st entry overwrites the
	 * 1st.
	 */
	private long[] timestamps = new long[100];
	/**
	 * Static and shared; only the first foodCount entries are painted, updated or eaten, and null
	 * marks an empty or eaten entry.
	 */
	public static FallingFood[] foodItems = new FallingFood[50];

	public static FishPondScreen getInstance() {
		if (instance == null) {
			instance = new FishPondScreen();
		}
		return instance;
	}

	/**
	 * Stays -1 until something selects a slot; paused-mode paint and update index pondSlots with
	 * it.
	 */
	private int selectedIndex = -1;
	private byte mode = MODE_NORMAL;
	private int foodCount = 5;
	/**
	 * Shared counter for nearly every loop in this class, so a method that loops overwrites any
	 * value a caller held here.
	 */
	private int loopIndex;
	private int levelUpCount;
	int footerHeight = 20;
	ScreenPanel[] pondSlots;
	private Vector effects = new Vector();
	/**
	 * Five background sprites drawn with fishImages[type], drifting left in update.
	 */
	private Cloud[] clouds;
	private short bubbleTimer = 0;
	private int frame = 0;
	private static final byte MODE_NORMAL = 0;
	private static final byte MODE_PAUSED = 1;

	/**
	 * Pre-renders all static scenery into one off-screen image, so paint only has to blit it.
	 */
	public FishPondScreen() {
		this.screenHeight = GameCanvas.designHeight;
		this.screenWidth = GameCanvas.designWidth;
		this.pondImage = Image.createImage(this.screenWidth, this.screenHeight);
		Graphics pondGfx = this.pondImage.getGraphics();
		pondGfx.setClip(0, 0, this.screenWidth, this.screenHeight);
		pondGfx.setColor(0xB8EC);
		pondGfx.fillRect(0, 0, this.screenWidth, this.screenHeight);
		Image tileImage = GameResources.instance.tileImage;
		int tileWidth = tileImage.getWidth();
		// Repeats the tile from x=0 until it covers the width; with a 40-pixel tile and a width of
		// 240, six copies are drawn.
		for (loopIndex = 0; loopIndex < this.screenWidth; loopIndex += tileWidth) {
			pondGfx.drawImage(tileImage, loopIndex, 0, 0);
		}

		Image cloudImg = GameResources.instance.cloudImage;
		for (loopIndex = 0; loopIndex < this.screenWidth; loopIndex += 0x78) {
			pondGfx.drawImage(cloudImg, 0xD + loopIndex, 0x4D, 0);
		}
		Image bigCloudImg = GameResources.instance.bigCloudImage;
		for (loopIndex = 0; loopIndex < this.screenWidth; loopIndex += 0xF0) {
			pondGfx.drawImage(bigCloudImg, 0x5F + loopIndex, 0x18, 0);
		}
		pondGfx.drawImage(GameResources.instance.sunImage, 0x92, 0x1C, 0);
		pondGfx.drawImage(GameResources.instance.bushImage, 0xB9, 0x4F, 0);
		Image smallCloudImg = GameResources.instance.smallCloudImage;
		for (loopIndex = 0; loopIndex < this.screenWidth; loopIndex += 0xDC) {
			pondGfx.drawImage(smallCloudImg, 0xF7 + loopIndex, 0xE, 0);
		}
		pondGfx.drawImage(GameResources.instance.treeImage, 0x1D, 0x6C, 0);
		Image fishImg = GameResources.instance.fishImages[5];
		for (loopIndex = 0; loopIndex < this.screenWidth; loopIndex += 0x15E) {
			pondGfx.drawImage(fishImg, 0x11A + loopIndex, 0x6C, 0);
		}
		// The X limit is the image width, and paint subtracts the screen width from it so the
		// right edge of the view never passes the image.
		this.maxScrollX = this.screenWidth;
		// The Y limit is the image height minus the visible height.
		this.maxScrollY = this.screenHeight - GameCanvas.screenHeight;
		this.targetY = 0;
		this.targetX = 0;
		this.clouds = new Cloud[5];
		for (loopIndex = 0; loopIndex < 5; loopIndex++) {
			Cloud[] clds = this.clouds;
			int cloudIdx = loopIndex;
			// Initial type is the absolute value of randomInt(2) modulo 5, while respawned sprites
			// in update use abs(randomInt(5)).
			Cloud cloud = new Cloud(GameUtils.randomInt(this.screenWidth), GameUtils.randomRange(0x96, this.screenHeight), Math.abs(GameUtils.randomInt(2)) % 5);
			clds[cloudIdx] = cloud;
		}
		this.timer = new Timer();
		// Starts a repeating task with no delay and a 1000 ms period.
		this.timer.schedule(new GameTickTask(this), 0L, 1000L);
	}

	/**
	 * Replacing the slots also resets the horizontal target, so the camera eases back to the left
	 * edge.
	 */
	public final void setSlots(ScreenPanel[] pa) {
		this.pondSlots = pa;
		targetX = 0;
	}

	/**
	 * Closes any open dialog and installs the three default soft keys before the base class enter
	 * runs.
	 */
	public final void enter() {
		GameCanvas.closeDialog();
		rightButton = exitCommand;
		middleButton = selectCommand;
		leftButton = menuCommand;
		super.enter();
	}

	public final void paint(Graphics g) {
		// Easing: accel is twice the remaining distance, velocity accumulates in 1/16 pixel units,
		// the whole part moves scroll, and the low 4 bits stay as a fraction. For target 100 from
		// 0: velocity 200 moves 12 and keeps 8; next, accel 176 gives velocity 184, which moves 11
		// to 23.
		if (scrollY != targetY) {
			accelY = targetY - scrollY << 1;
			velocityY += accelY;
			scrollY += velocityY >> 4;
			velocityY &= 0xf;
			if (scrollY > maxScrollY) {
				// Clamping also snaps the target, so the easing stops instead of pushing against
				// the edge.
				targetY = scrollY = maxScrollY;
			}
			if (scrollY < 0) {
				targetY = 0;
				scrollY = 0;
			}
		}
		if (scrollX != targetX) {
			accelX = targetX - scrollX << 1;
			velocityX += accelX;
			scrollX += velocityX >> 4;
			velocityX &= 0xf;
			// Keeps the right edge of the view inside maxScrollX.
			if (scrollX + GameCanvas.screenWidth > maxScrollX) {
				targetX = scrollX = maxScrollX - GameCanvas.screenWidth;
			}
			if (scrollX < 0) {
				targetX = 0;
				scrollX = 0;
			}
		}
		g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		// Switches to pond coordinates, so the backdrop, fish, food and effects scroll together.
		g.translate(-scrollX, -scrollY);
		g.drawImage(this.pondImage, 0, 0, 0);
		switch (mode) {
			default: {
				// Two passes: fish without an info bubble are drawn first, then fish showing one,
				// so info fish appear on top.
				if (pondSlots != null) {
					for (loopIndex = 0; loopIndex < pondSlots.length; loopIndex++) {
						if (pondSlots[loopIndex] != null && pondSlots[loopIndex].panel != null && !pondSlots[loopIndex].panel.infoVisible) {
							pondSlots[loopIndex].panel.paintSprite(g);
						}
					}
					for (loopIndex = 0; loopIndex < pondSlots.length; loopIndex++) {
						if (pondSlots[loopIndex] != null && pondSlots[loopIndex].panel != null && pondSlots[loopIndex].panel.infoVisible) {
							pondSlots[loopIndex].panel.paintSprite(g);
						}
					}
				}
				// Background sprites are drawn centred on their position, after the slot fish.
				for (loopIndex = 0; loopIndex < 5; loopIndex++) {
					Cloud cld = this.clouds[loopIndex];
					g.drawImage(GameResources.instance.fishImages[cld.type], cld.x, cld.y, Graphics.HCENTER | Graphics.VCENTER);
				}
				break;
			}
			// Paused mode expects every slot to be non-null and draws the info panel of the
			// selected slot over all fish.
			case MODE_PAUSED: {
				int selected = selectedIndex;
				if (pondSlots != null) {
					for (loopIndex = 0; loopIndex < pondSlots.length; loopIndex++) {
						if (pondSlots[loopIndex].panel != null) {
							pondSlots[loopIndex].panel.paintSprite(g);
						}
					}
					if (pondSlots[selected].panel != null) {
						pondSlots[selected].panel.paintInfo(g);
					}
				}
				break;
			}
		}
		for (loopIndex = 0; loopIndex < foodCount; loopIndex++) {
			if (foodItems[loopIndex] != null) {
				foodItems[loopIndex].paint(g);
			}
		}
		int count = effects.size();
		for (loopIndex = 0; loopIndex < count; loopIndex++) {
			SceneEffect effect = (SceneEffect) effects.elementAt(loopIndex);
			effect.paint(g);
		}
		// Removes the camera translation so the player panel stays fixed on screen.
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		// While visiting another farm, shows the visited owner's info instead of the local
		// player's.
		if (GameCanvas.worldMap.visitTarget != null) {
			GameCanvas.worldMap.visitTarget.drawItem(g, GameCanvas.twoThirdsWidth - 0x14, 1);
		} else {
			NongTraiHoangCungMidlet.m_myPlayerInfo.drawItem(g, GameCanvas.twoThirdsWidth - 0x14, 1);
		}
		// Base class painting runs last, on top of the scene.
		super.paint(g);
	}

	public final void harvestFish(short pondSlot, int coins, int expGain, int weight) {
		// A negative coin amount is clamped to 0 before it is credited.
		if (coins < 0) {
			coins = 0;
		}
		NongTraiHoangCungMidlet.m_myPlayerInfo.addMoney(coins, 0);
		// addExperience returning true is treated as a level-up: a chat notice is posted and its
		// time is recorded.
		if (NongTraiHoangCungMidlet.m_myPlayerInfo.addExperience(expGain)) {
			ChatScreen2.getInstance().addIncomingMessage(-9999, "Admin", "Chúc mừng bạn đã được lên cấp " + NongTraiHoangCungMidlet.m_myPlayerInfo.getLevel(),
					"",false);
			levelUpCount++;
			timestamps[levelUpCount % timestamps.length] = System.currentTimeMillis();
		}
		NongTraiHoangCungMidlet.m_myPlayerInfo.refreshStats();
		pondSlots[pondSlot].resetDrops();
		// Position is read before the panel is cleared below, and the two floating texts start 20
		// and 10 pixels above the fish.
		int panelX = pondSlots[pondSlot].panel.position.x;
		int panelY = pondSlots[pondSlot].panel.position.y;
		FloatingText expEffect = new FloatingText();
		expEffect.init("+" + coins, panelX, panelY - 20, 0xFFFF00, 0);
		effects.addElement(expEffect);
		expEffect = new FloatingText();
		expEffect.init("+" + weight, panelX + 10, panelY - 10, 0xFF00, 0);
		effects.addElement(expEffect);
		// Empties the slot, then moves the selection forward unless it is already on the last
		// slot.
		pondSlots[pondSlot].panel = null;
		if (selectedIndex < pondSlots.length - 1) {
			selectedIndex++;
		}
	}

	public final void placeFish(short fishSetId, short fishType, short slotIndex) {
		// fishType -1 disposes the slot instead of placing a fish.
		if (fishType == -1) {
			pondSlots[fishSetId].dispose();
			return;
		}
		ItemDataStore.getInstance().removeStock(8, fishType, 1);
		FishData fishProfile = ItemDataStore.getInstance().findFish(fishType);
		pondSlots[fishSetId].panel = new Livestock(fishProfile, slotIndex, fishSetId);
		// The new fish appears at the horizontal centre of the current view, shifted by a random
		// -20 to 20.
		pondSlots[fishSetId].panel.position.x = scrollX + (GameCanvas.screenWidth / 2) + GameUtils.randomRange(-20, 20);
		// When the choice popup is open, its list is rebuilt from the current fish stock; an empty
		// stock prompts the player to buy at the shop instead.
		if (GameCanvas.choicePopup.visible && GameCanvas.choicePopup.open) {
			Vector fishItems = new Vector();
			int sz = ItemDataStore.getInstance().fishStocks.size();
			for (loopIndex = 0; loopIndex < sz; loopIndex++) {
				Livestock stock = (Livestock) ItemDataStore.getInstance().fishStocks.elementAt(loopIndex);
				FishData item = ItemDataStore.getInstance().findFish(stock.id);
				fishItems.addElement(new ShopItem(this, stock.name + stock.count, new ScreenReturnAction(this, stock), item));
			}
			if (fishItems.size() > 0) {
				GameCanvas.choicePopup.showList(fishItems, GameCanvas.halfWidth, GameCanvas.screenHeight - 65, 32);
			} else {
				GameCanvas.showConfirm("Vui lòng mua tại cửa hàng", new MainReturnAction(this));
				return;
			}
		}
	}

	public final void expandPond(int pricePaid, int action) {
		// A price of 0 only asks for confirmation. The tier shown is slots/3 - 1 and the capacity
		// is slots + 3, so 9 slots show tier 2 and 12 fish. Otherwise the amount in action is
		// deducted with currency type 1.
		if (pricePaid == 0) {
			GameCanvas.showConfirm("Giá giấy phép loại " + (pondSlots.length / 3 - 1) + " nuôi được " + (pondSlots.length + 3) + " con cá có giá là " + MenuButton.formatNumber(action) + " " + "Ruby" + " Bạn có muốn mua ", new ResumeAction(this));
		} else {
			NongTraiHoangCungMidlet.m_myPlayerInfo.subtractMoney(action, 1);
			GameCanvas.showMessage("Bạn đã mở rộng ao cá thành công", new ExpandListener(this));
		}
	}

	/**
	 * Grows the pond by exactly three slots; existing ScreenPanel references are moved as they
	 * are, and loopIndex carries on from the old length to fill the new ones.
	 */
	public final void addSlots() {
		ScreenPanel[] newSlots = new ScreenPanel[pondSlots.length + 3];
		for (loopIndex = 0; loopIndex < pondSlots.length; loopIndex++) {
			newSlots[loopIndex] = pondSlots[loopIndex];
		}
		for (loopIndex = loopIndex; loopIndex < newSlots.length; loopIndex++) {
			newSlots[loopIndex] = new ScreenPanel();
		}
		pondSlots = null;
		pondSlots = newSlots;
		System.gc();
	}

	public final void feedFish() {
		// Only the farm owner can feed, and only when at least one fish is ready; otherwise a
		// message is shown and the soft keys stay unchanged.
		if (GameCanvas.worldMap.ownerId != NongTraiHoangCungMidlet.m_myPlayerInfo.id) {
			GameCanvas.showMessage("Bạn chỉ được ghé thăm.");
			return;
		}
		boolean hasReadyFish = false;
		for (loopIndex = 0; loopIndex < pondSlots.length; loopIndex++) {
			if (pondSlots[loopIndex].panel != null && pondSlots[loopIndex].panel.isReady()) {
				hasReadyFish = true;
				break;
			}
		}
		if (!hasReadyFish) {
			GameCanvas.showMessage("Không thể cho ăn");
			return;
		}
		rightButton = backCommand;
		leftButton = null;
		middleButton = new MenuButton("Cho ăn", new FeedListener(this));
	}

	public final void update() {
		// During a touch drag with no popup, scroll state or overlay active, the target becomes
		// the scroll plus the drag distance. Pressing at y=200 and dragging to 150 aims 50 pixels
		// further down.
		if (GameCanvas.canvas.hasPointerEvents() && GameCanvas.dragPoints.size() > 0 && !GameCanvas.choicePopup.visible && !GameCanvas.scrollState.enabled && GameCanvas.overlayScene == null) {
			int rawDeltaY = GameCanvas.pressY - GameCanvas.pointerY;
			int rawDeltaX = GameCanvas.pressX - GameCanvas.pointerX;
			targetY = scrollY + rawDeltaY;
			targetX = scrollX + rawDeltaX;
		}
		if (foodItems != null) {
			for (loopIndex = 0; loopIndex < foodCount; loopIndex++) {
				if (foodItems[loopIndex] != null) {
					// Food whose y passes the screen height is dropped before it is updated.
					if (foodItems[loopIndex].position.y > GameCanvas.screenHeight) {
						foodItems[loopIndex] = null;
					}
					if (foodItems[loopIndex] != null) {
						foodItems[loopIndex].update();
					}
				}
			}
		}
		if (this.mode == MODE_PAUSED) {
			if (pondSlots != null) {
				for (loopIndex = 0; loopIndex < pondSlots.length; loopIndex++) {
					if (pondSlots[loopIndex] != null && pondSlots[loopIndex].panel != null) {
						pondSlots[loopIndex].update();
					}
				}
				// Paused mode centres the camera on the selected fish, with larger offsets on
				// screens 200 pixels wide or less.
				if (GameCanvas.screenWidth > 200) {
					if (pondSlots[selectedIndex].panel != null) {
						targetX = pondSlots[selectedIndex].panel.position.x - GameCanvas.halfWidth + 30;
						targetY = -pondSlots[selectedIndex].panel.position.y + GameCanvas.halfHeight;
					}
				} else {
					if (pondSlots[selectedIndex].panel != null) {
						targetX = pondSlots[selectedIndex].panel.position.x - GameCanvas.halfWidth + 80;
						targetY = -pondSlots[selectedIndex].panel.position.y + GameCanvas.halfHeight + 20;
					}
				}
			}
		} else if (pondSlots != null) {
			for (loopIndex = 0; loopIndex < pondSlots.length; loopIndex++) {
				if (pondSlots[loopIndex] != null && pondSlots[loopIndex].panel != null) {
					if (pondSlots[loopIndex].panel.isReady()) {
						if (!pondSlots[loopIndex].panel.isFinished()) {
							for (short idx = 0; idx < foodCount; idx++) {
								int fishX, fishY, foodX = 0, foodY = 0;
								if (foodItems[idx] != null && pondSlots[loopIndex].panel.canHarvest) {
									fishX = pondSlots[loopIndex].panel.position.x;
									fishY = pondSlots[loopIndex].panel.position.y;
									// pendingCode is the food a fish is chasing; it adopts the
									// current index when it has none (-1) or when the chased item
									// is gone.
									if (pondSlots[loopIndex].panel.pendingCode == -1) {
										pondSlots[loopIndex].panel.pendingCode = idx;
									} else if (foodItems[pondSlots[loopIndex].panel.pendingCode] == null) {
										pondSlots[loopIndex].panel.pendingCode = idx;

									}
									short foodCode = pondSlots[loopIndex].panel.pendingCode;
									if (foodItems[foodCode] != null) {
										foodX = foodItems[foodCode].position.x;
										foodY = foodItems[foodCode].position.y;
									} else {
										foodX = foodItems[idx].position.x;
										foodY = foodItems[idx].position.y;
									}
									boolean isInside = false;
									// cap nhat hiệu ứng cho cá khi có thư ăn rơi xuống
									int deltaX = fishX - foodX;
									int deltaY = fishY - foodY;
									int dist = (int) Math.sqrt(deltaX * deltaX + deltaY * deltaY);
									// Every food item whose position falls inside the fish's box
									// (offsetX wide, minWidth tall) is eaten at once; isInside
									// records whether the chased item was among them.
									for (short foodIdx = 0; foodIdx < foodCount; foodIdx++) {
										if (foodItems[foodIdx] != null && foodItems[foodIdx].position.x >= pondSlots[loopIndex].panel.position.x && foodItems[foodIdx].position.x <= pondSlots[loopIndex].panel.position.x + pondSlots[loopIndex].panel.offsetX && foodItems[foodIdx].position.y >= pondSlots[loopIndex].panel.position.y && foodItems[foodIdx].position.y <= pondSlots[loopIndex].panel.position.y + pondSlots[loopIndex].panel.minWidth) {
											if (pondSlots[loopIndex].panel.canHarvest) {
												foodItems[foodIdx] = null;
												pondSlots[loopIndex].panel.harvest();
											}
											if (foodIdx == foodCode) {
												isInside = true;
											}

										}

									}
									if (isInside) {
										if (pondSlots[loopIndex].panel != null) {
											if (!pondSlots[loopIndex].panel.isReady()) {
												break;
											}
										}
									} else {
										// Food closer than 3 pixels is eaten. A fish that stops
										// being ready leaves the food loop, so it eats no more
										// this frame.
										if (Math.abs(dist) < 3) {
											if (pondSlots[loopIndex].panel.canHarvest) {
												foodItems[foodCode] = null;
												pondSlots[loopIndex].panel.harvest();
											}
											if (!pondSlots[loopIndex].panel.isReady()) {
												break;
											}
										} else {
											moveTicks++;
											if (moveTicks > 3) {
												// Steering: dx is ±4 unless within 2 pixels. dy is
												// ±4 when already within offsetX horizontally, ±2
												// otherwise, and 0 within 3 pixels. A fish at
												// (100,50), food at (60,80) and offsetX 30 gives dx
												// -4 and dy +2.
												if (Math.abs(fishX - foodX) > 2) {
													if (fishX > foodX) {
														pondSlots[loopIndex].panel.position.dx = -4;
													} else {
														pondSlots[loopIndex].panel.position.dx = 4;
													}
												} else {
													pondSlots[loopIndex].panel.position.dx = 0;
												}
												if (Math.abs(fishY - foodY) > 3) {
													if (Math.abs(fishX - foodX) < pondSlots[loopIndex].panel.offsetX) {
														if (fishY > foodY) {
															pondSlots[loopIndex].panel.position.dy = -4;
														} else {
															pondSlots[loopIndex].panel.position.dy = 4;
														}
													} else {
														if (fishY > foodY) {
															pondSlots[loopIndex].panel.position.dy = -2;
														} else {
															pondSlots[loopIndex].panel.position.dy = 2;
														}
													}
												} else {
													pondSlots[loopIndex].panel.position.dy = 0;
												}
												moveTicks = 0;
											}
										}
									}
								}
							}
						} else {
							// A finished fish refuses food: while any food exists and Livestock is
							// not paused, a random value divisible by 4 shows the refusal text.
							// The static actionCounter limits this to maxStages times across all
							// fish, after which Livestock.paused is set.
							int i = 0;
							for (i = 0; i < foodCount; i++) {
								if (foodItems[i] != null && !Livestock.paused) {
									int rand = GameUtils.randomRange(0, 100);
									if (rand % 4 == 0) {
										if (Livestock.actionCounter < Livestock.maxStages) {
											if (!pondSlots[loopIndex].panel.infoVisible) {
												pondSlots[loopIndex].panel.infoVisible = true;
												Livestock.globalTick = 0;
												pondSlots[loopIndex].panel.tickCounter = 0;
											}
											pondSlots[loopIndex].panel.infoText = "Tớ bệnh, k ăn đc";
											Livestock.actionCounter++;
											break;
										}
										Livestock.paused = true;
									}
								}
							}
						}

						if (pondSlots[loopIndex].panel != null) {
							// The updated flag spawns one orbit effect at the fish's centre, then
							// it is cleared so the effect is not repeated.
							if (pondSlots[loopIndex].panel.updated) {
								OrbitEffect effect = new OrbitEffect();
								effects.addElement(effect);
								effect.setPosition(pondSlots[loopIndex].panel.position.x + pondSlots[loopIndex].panel.offsetX / 2,
										pondSlots[loopIndex].panel.position.y + pondSlots[loopIndex].panel.minWidth / 2);
								pondSlots[loopIndex].panel.updated = false;
							}
						}
					}
					// Every occupied slot is updated, whether or not its fish is ready.
					pondSlots[loopIndex].update();
				}
			}
		}
		bubbleTimer++;
		// Every tenth call spawns two bubbles at random points below the top tile plus 20 pixels.
		if (bubbleTimer % 10 == 0) {
			bubbleTimer = 0;
			Bubble bub = new Bubble();
			bub.setPosition(GameUtils.randomInt(this.screenWidth), GameUtils.randomRange(GameResources.instance.tileImage.getHeight() + 20, this.screenHeight));
			Bubble bub2 = new Bubble();
			bub2.setPosition(GameUtils.randomInt(this.screenWidth), GameUtils.randomRange(GameResources.instance.tileImage.getHeight() + 20, this.screenHeight));

			effects.addElement(bub);
			effects.addElement(bub2);
		}

		for (loopIndex = 0; loopIndex < effects.size(); loopIndex++) {
			SceneEffect effect = (SceneEffect) effects.elementAt(loopIndex);
			effect.update();
			if (!effect.alive) {
				effects.removeElement(effect);
				// Stepping back after a removal keeps the next effect from being skipped.
				loopIndex--;
			}
		}
		frame++;
		// frame wraps after 1000. Sprites move 1 pixel left every third frame, nudge down every
		// 100th and up every 150th frame.
		if (frame > 1000) {
			frame = 0;
		}
		if (frame % 3 == 0) {
			for (loopIndex = 0; loopIndex < 5; loopIndex++) {
				Cloud cloud = this.clouds[loopIndex];
				cloud.x--;
				// A sprite past x=-50 re-enters 20 pixels beyond the right edge with a new height
				// and type.
				if (cloud.x < -50) {
					cloud.x = this.screenWidth + 20;
					cloud.y = GameUtils.randomRange(0x96, this.screenHeight);
					cloud.type = Math.abs(GameUtils.randomInt(5));
				}
			}
		}
		if (frame % 100 == 0) {
			for (loopIndex = 0; loopIndex < 5; loopIndex++) {
				Cloud cloud = this.clouds[loopIndex];
				cloud.y++;
			}
		}
		if (frame % 150 == 0) {
			for (loopIndex = 0; loopIndex < 5; loopIndex++) {
				Cloud cloud = this.clouds[loopIndex];
				cloud.y--;
			}
		}
		NongTraiHoangCungMidlet.m_myPlayerInfo.update();
	}

	public final void handleInput() {
		if (GameCanvas.pointerReleasedFlag) {
			if (Math.abs(scrollY - targetY) < 40) {
				int moveDy = GameCanvas.pointerY;
				GameCanvas.pointerY -= scrollY;
				GameCanvas.pointerY = moveDy;
			}
			if (mode == MODE_PAUSED && pondSlots != null) {
				for (loopIndex = 0; loopIndex < pondSlots.length; loopIndex++) {
					if (pondSlots[loopIndex].panel != null) {
						// In paused mode, a release selects the first occupied slot whose box
						// contains the pointer, with the box shifted by -scrollX and +scrollY.
						if (GameCanvas.isPointerInRect(pondSlots[loopIndex].panel.position.x - scrollX, pondSlots[loopIndex].panel.position.y + scrollY, pondSlots[loopIndex].panel.offsetX, pondSlots[loopIndex].panel.minWidth)) {
							selectedIndex = loopIndex;
							break;
						}
					}
				}
			}
		}
		// Only one direction flag is handled per call, and each is cleared once used. In normal
		// mode, flags 8 and 2 move the target by a quarter of the screen height and flags 4 and 6
		// by half the width; in paused mode they step the selection.
		if (GameCanvas.keyStateFlags[8]) {
			switch (mode) {
				case MODE_NORMAL: {
					targetY = scrollY + GameCanvas.halfHeight / 2;
					break;
				}
				case MODE_PAUSED: {
					selectNextSlot();
					break;
				}
				default: {
					break;
				}
			}
			GameCanvas.keyStateFlags[8] = false;
		} else if (GameCanvas.keyStateFlags[2]) {
			switch (mode) {
				case MODE_NORMAL: {
					targetY = scrollY - GameCanvas.halfHeight / 2;
					break;
				}
				case MODE_PAUSED: {
					selectPreviousSlot();
					break;
				}
				default: {
					break;
				}
			}
			GameCanvas.keyStateFlags[2] = false;
		} else if (GameCanvas.keyStateFlags[4]) {
			switch (mode) {
				case MODE_NORMAL: {
					targetX = scrollX - GameCanvas.screenWidth / 2;
					break;
				}
				case MODE_PAUSED: {
					selectPreviousSlot();
					break;
				}
				default: {
					break;
				}
			}
			GameCanvas.keyStateFlags[4] = false;
		} else if (GameCanvas.keyStateFlags[6]) {
			switch (mode) {
				case MODE_NORMAL: {
					targetX = scrollX + GameCanvas.screenWidth / 2;
					break;
				}
				case MODE_PAUSED: {
					selectNextSlot();
					break;
				}
				default: {
					break;
				}
			}
			GameCanvas.keyStateFlags[6] = false;
		}
		super.handleInput();
	}

	/**
	 * Jumps to the next occupied slot after the current one, or keeps the current one if none
	 * follows; from 1, with slot 2 empty and slot 3 full, it picks 3.
	 */
	private void selectNextSlot() {
		int newIndex = selectedIndex;
		for (int i = newIndex + 1; i < pondSlots.length; i++) {
			if (pondSlots[i].panel != null) {
				newIndex = i;
				break;
			}
		}
		selectedIndex = newIndex;
	}

	/**
	 * Jumps to the nearest occupied slot before the current one; from index 0 or -1 the loop does
	 * not run and the selection is unchanged.
	 */
	private void selectPreviousSlot() {
		int newIndex = selectedIndex;
		for (int i = newIndex - 1; i >= 0; i--) {
			if (pondSlots[i].panel != null) {
				newIndex = i;
				break;
			}
		}
		selectedIndex = newIndex;
	}

	/**
	 * Marks the fish able to eat, sets its growth and elapsed time, and deducts one item of
	 * category 4 with id fishAgeDays.
	 */
	public final void activateFish(short fishSetId, int elapsedTime, short fishAgeDays, short fishType) {
		pondSlots[fishSetId].panel.canHarvest = true;
		pondSlots[fishSetId].panel.growthProgress = fishType;
		pondSlots[fishSetId].panel.setElapsed(elapsedTime);
		pondSlots[fishSetId].panel.secondTicks = 0;
		ItemDataStore.getInstance().removeStock(4, fishAgeDays, 1);
		// A fish that is not ready returns to wandering with random velocities, and a zero dx is
		// forced to -1 so it keeps moving.
		if (pondSlots[fishSetId].panel.isReady() == false) {
			pondSlots[fishSetId].panel.isSelected = false;
			pondSlots[fishSetId].panel.behaviorState = 0;
			pondSlots[fishSetId].panel.position.dy = GameUtils.randomRange(-2, 2);
			pondSlots[fishSetId].panel.position.dx = GameUtils.randomRange(-3, 3);
			if (pondSlots[fishSetId].panel.position.dx == 0) {
				pondSlots[fishSetId].panel.position.dx = -1;
			}
			pondSlots[fishSetId].panel.bounceBottom = true;
			pondSlots[fishSetId].panel.bounceTop = true;
		}
	}

	/**
	 * Dropping pondSlots leaves paint and update skipping all slot work, since both check it for
	 * null.
	 */
	public final void exitApp() {
		GameCanvas.worldMap.resetSelection();
		pondSlots = null;
	}

	public final void clearSlots() {
		GameCanvas.worldMap.enter();
		pondSlots = null;
	}

	/**
	 * Static accessors let action classes in this package read and change private state.
	 */
	static MenuButton getBackCommand(FishPondScreen s) { return s.backCommand; }
	static MenuButton getExitCommand(FishPondScreen s) { return s.exitCommand; }
	static MenuButton getMenuCommand(FishPondScreen s) { return s.menuCommand; }
	static MenuButton getSelectCommand(FishPondScreen s) { return s.selectCommand; }
	static int getFoodCount(FishPondScreen s) { return s.foodCount; }
	static int getSelectedIndex(FishPondScreen s) { return s.selectedIndex; }
	static void setSelectedIndex(FishPondScreen s, int index) { s.selectedIndex = index; }
	static void setMode(FishPondScreen s, byte mode) { s.mode = mode; }
	static int getLoopIndex(FishPondScreen s) { return s.loopIndex; }
	static void setLoopIndex(FishPondScreen s, int index) { s.loopIndex = index; }
	static void incrementLoopIndex(FishPondScreen s) { s.loopIndex++; }
}
