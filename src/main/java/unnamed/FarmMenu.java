/*
 * Renders and runs the farm scene: a scrolling view over a prerendered background, drifting
 * clouds, and a list of PetStock pets that chat, are depth-sorted and updated every frame.
 * setPlayers installs the pets and chat lines. update then moves clouds, fires random chat, sorts
 * pets by y and ticks them. paint eases the scroll toward its target, draws the world shifted by
 * the scroll, then draws the player HUD in screen coordinates. Key presses and drags only set
 * targetScrollX/Y, and paint does the easing and clamping. onHarvest, onExpGained and
 * showVisitorMessage change pets and stock and queue floating text.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameCanvas;
import main.NongTraiHoangCungMidlet;

public final class FarmMenu extends BaseScreen{
    /**
     * Pets of the farm being viewed, as PetStock entries; update reorders it by y so paint draws
     * lower pets last.
     */
    Vector players;
    /**
     * Lines that random pets say; when empty, no random chat is shown.
     */
    Vector chatMessages;
    private int ownerId;
    private int screenHeight;
    private int screenWidth;
    private static FarmMenu instance;
    private Cloud[] clouds;
    private Image backgroundImage;
    /**
     * Frames left until a random pet speaks; counted down in update and reset to 300.
     */
    private int chatTimer;
    private MenuButton exitCommand;
    private MenuButton menuCommand;
    private MenuButton selectCommand;
    
    /**
     * Lazily creates one shared instance on the first call and returns it afterwards.
     */
    public static FarmMenu getInstance() {
        if (FarmMenu.instance == null) {
            FarmMenu.instance = new FarmMenu();
        }
        return FarmMenu.instance;
    }
    
    public FarmMenu() {
        super();
        this.players = new Vector();
        this.chatMessages = new Vector();
        this.chatTimer = 300;
        this.screenHeight = GameCanvas.designHeight;
        this.screenWidth = GameCanvas.designWidth;
        this.maxScrollX = this.screenWidth;
        // The vertical scroll range is the design height minus the visible height; starting the
        // target at that maximum makes paint ease the view to the bottom, where the ground is
        // drawn.
        this.maxScrollY = this.screenHeight - GameCanvas.screenHeight;
        this.targetScrollY = this.maxScrollY;
        this.targetScrollX = 0;
        this.clouds = new Cloud[3];
        // Each cloud gets a random position in the sky above the bottom 270 px; its imageIndex
        // picks the sprite and, in update, its speed.
        for (int i = 0; i < 3; ++i) {
            this.clouds[i] = new Cloud(GameUtils.randomInt(GameCanvas.designWidth), GameUtils.randomInt(GameCanvas.designHeight - 270), Math.abs(GameUtils.randomInt(2)) % 3);
        }
        this.exitCommand = new MenuButton("Thoát", new ClearAction(this));
        this.selectCommand = new MenuButton("Chọn", new ShopMenuAction(this));
        this.menuCommand = new MenuButton("Menu", new TopUpMenuAction(this));
        // The static scenery is drawn once into an offscreen image of the full design size, so
        // paint needs only one drawImage per frame for it.
        this.backgroundImage = Image.createImage(this.screenWidth, this.screenHeight);
        final Graphics gc = this.backgroundImage.getGraphics();
        gc.setClip(0, 0, this.screenWidth, this.screenHeight);
        gc.setColor(5553151);
        gc.fillRect(0, 0, this.screenWidth, this.screenHeight);
        // The ground band is the bottom 227 px, and the decorations below are placed relative to
        // its top edge.
        final int groundY = this.screenHeight - 227;
        gc.setColor(47340);
        gc.fillRect(0, groundY, this.screenWidth, 227);
        final Image sparkleImage = GameResources.instance.sparkleImage;
        final int width = sparkleImage.getWidth();
        final int height = sparkleImage.getHeight();
        for (int j = 0; j < this.screenWidth; j += width) {
            // Transform 3 is Sprite.TRANS_ROT180, so this row is the tile upside down, 93 px above
            // the bottom; the next loop draws it upright 185 px above the bottom.
            gc.drawRegion(sparkleImage, 0, 0, width, height, 3, j, this.screenHeight - 93, 0);
        }
        for (int k = 0; k < this.screenWidth; k += width) {
            gc.drawImage(sparkleImage, k, this.screenHeight - 185, 0);
        }
        final Image bigBubbleImage = GameResources.instance.bigBubbleImage;
        final int width2 = bigBubbleImage.getWidth();
        for (int l = 0; l < this.screenWidth; l += width2) {
            gc.drawImage(bigBubbleImage, l, groundY - bigBubbleImage.getHeight(), 0);
        }
        final Image bigCoinImage = GameResources.instance.bigCoinImage;
        final int width3 = bigCoinImage.getWidth();
        int tileIndex = 0;
        int tileX = 0;
        while (tileX < this.screenWidth) {
            // every other tile is drawn mirrored
            if (tileIndex % 2 == 0) {
                // Transform 2 is Sprite.TRANS_MIRROR, and tiles 0, 2, 4 and so on are the mirrored
                // ones.
                gc.drawRegion(bigCoinImage, 0, 0, width3, bigCoinImage.getHeight(), 2, tileX, groundY - bigCoinImage.getHeight(), 0);
            }
            else {
                gc.drawImage(bigCoinImage, tileX, groundY - bigCoinImage.getHeight(), 0);
            }
            tileX += width3;
            ++tileIndex;
        }
        final Image image = GameResources.instance.animalImages[1];
        // Decorations repeat every 320 px, or 310, 270 or 240 below, across the width; with a
        // width of 640 this loop draws at x 4 and 324.
        for (int x = 0; x < this.screenWidth; x += 320) {
            gc.drawImage(image, x + 4, groundY + 4, 0);
        }
        for (int x = 0; x < this.screenWidth; x += 320) {
            gc.drawImage(image, x + 161, groundY, 0);
        }
        final Image image2 = GameResources.instance.animalImages[5];
        for (int x = 0; x < this.screenWidth; x += 320) {
            gc.drawImage(image2, x + 243, groundY + 23, 0);
        }
        final Image fieldImage = GameResources.instance.fieldImage;
        for (int x = 0; x < this.screenWidth; x += 320) {
            gc.drawImage(fieldImage, x + 273, groundY - 4, 0);
        }
        final Image duckImage = GameResources.instance.duckImage;
        for (int x = 0; x < this.screenWidth; x += 310) {
            gc.drawImage(duckImage, x + 38, groundY - 4, 0);
        }
        // The lock image is drawn once at a fixed x of 98 instead of being tiled.
        gc.drawImage(GameResources.instance.lockImage, 98, groundY, 0);
        final Image sheepImage = GameResources.instance.sheepImage;
        for (int x = 0; x < this.screenWidth; x += 270) {
            gc.drawImage(sheepImage, x + 170, groundY - 20, 0);
        }
        final Image wellImage = GameResources.instance.wellImage;
        for (int x = 0; x < this.screenWidth; x += 270) {
            gc.drawImage(wellImage, x + 209, groundY + 40, 0);
        }
        final Image chickenImage = GameResources.instance.chickenImage;
        for (int x = 0; x < this.screenWidth; x += 240) {
            gc.drawImage(chickenImage, x + 152, groundY + 55, 0);
        }
    }
    
    @Override
    public final void enter() {
        GameCanvas.closeDialog();
        // Soft buttons are assigned before super.enter() runs.
        super.rightButton = this.exitCommand;
        super.middleButton = this.selectCommand;
        super.leftButton = this.menuCommand;
        super.enter();
    }
    
    /**
     * Replaces the pet list and chat lines. When ownerId is the local player, the same vector is
     * also stored as ItemDataStore petStocks, so both hold one list. The old vectors are cleared
     * before being replaced, and every new pet gets initArea().
     */
    public final void setPlayers(final int ownerId, final Vector players, final Vector messages) {
        this.ownerId = ownerId;
        if (this.ownerId == NongTraiHoangCungMidlet.m_myPlayerInfo.id) {
            GameUtils.clearVector(this.players);
            ItemDataStore.getInstance().petStocks = (this.players = players);
        }
        else {
            GameUtils.clearVector(this.players);
            this.players = players;
        }
        final int id = NongTraiHoangCungMidlet.m_myPlayerInfo.id;
        GameUtils.clearVector(this.chatMessages);
        this.chatMessages = messages;
        for (int size = this.players.size(), i = 0; i < size; ++i) {
            final PetStock petStock;
            (petStock = (PetStock)this.players.elementAt(i)).initArea();
        }
    }
    
    @Override
    public final void paint(final Graphics g) {
        if (super.scrollY != super.targetScrollY) {
            // Spring easing in 1/16 px units: with scrollY 0, target 100 and speed 0, accel is 200
            // and scrollY moves 12; next frame accel is 176, speed 184, and scrollY moves 11, so
            // each frame covers about an eighth of the remaining distance.
            super.accelY = super.targetScrollY - super.scrollY << 1;
            super.speedY += super.accelY;
            super.scrollY += super.speedY >> 4;
            // Keeping only the low 4 bits carries the fractional remainder into the next frame, so
            // no momentum builds up.
            super.speedY &= 0xF;
            // Clamping also moves the target, so the easing stops instead of pushing against the
            // bound.
            if (super.scrollY > super.maxScrollY) {
                super.scrollY = (super.targetScrollY = super.maxScrollY);
            }
            if (super.scrollY < 0) {
                super.scrollY = (super.targetScrollY = 0);
            }
        }
        if (super.scrollX != super.targetScrollX) {
            // The same easing horizontally, with noticeSpeed as the velocity; the right clamp
            // makes maxScrollX - screenWidth the largest scrollX.
            super.accelX = super.targetScrollX - super.scrollX << 1;
            super.noticeSpeed += super.accelX;
            super.scrollX += super.noticeSpeed >> 4;
            super.noticeSpeed &= 0xF;
            if (super.scrollX + GameCanvas.screenWidth > super.maxScrollX) {
                super.scrollX = (super.targetScrollX = super.maxScrollX - GameCanvas.screenWidth);
            }
            if (super.scrollX < 0) {
                super.scrollX = (super.targetScrollX = 0);
            }
        }
        // Fills the whole screen with the current color, then translates by the scroll so world
        // coordinates can be used.
        g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        g.translate(-super.scrollX, -super.scrollY);
        g.drawImage(this.backgroundImage, 0, 0, 0);
        for (int i = 0; i < 3; ++i) {
            final Cloud cloud = this.clouds[i];
            // Anchor 3 is Graphics.HCENTER | VCENTER, so the cloud's x and y mark the sprite
            // center.
            g.drawImage(GameResources.instance.cloudImages[cloud.imageIndex], cloud.x, cloud.y, Graphics.HCENTER | Graphics.VCENTER);
        }
        // Pets are drawn in list order, which update keeps sorted by y, so lower pets cover higher
        // ones.
        for (int i = 0; i < this.players.size(); ++i) {
            final PetStock petStock;
            (petStock = (PetStock)this.players.elementAt(i)).render(g);
        }
        // Undoes whatever translation is active, so the HUD below is drawn in screen coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        if (GameCanvas.worldMap.visitTarget != null) {
            GameCanvas.worldMap.visitTarget.drawItem(g, GameCanvas.twoThirdsWidth - 20, 1);
        }
        else {
            NongTraiHoangCungMidlet.m_myPlayerInfo.drawItem(g, GameCanvas.twoThirdsWidth - 20, 1);
        }
        super.paint(g);
    }
    
    @Override
    public final void handleInput() {
        if (GameCanvas.pointerReleasedFlag && Math.abs(super.scrollY - super.targetScrollY) < 40) {
            final int pointerY = GameCanvas.pointerY;
            GameCanvas.pointerY -= super.scrollY;
            GameCanvas.pointerY = pointerY;
        }
        // Only one direction is handled per call, and the flag is cleared so one key press moves
        // one step. Vertical steps are a quarter of the screen height, horizontal steps half the
        // width, and clamping happens later in paint.
        if (GameCanvas.keyStateFlags[8]) {
            super.targetScrollY = super.scrollY + GameCanvas.halfHeight / 2;
            GameCanvas.keyStateFlags[8] = false;
        }
        else if (GameCanvas.keyStateFlags[2]) {
            super.targetScrollY = super.scrollY - GameCanvas.halfHeight / 2;
            GameCanvas.keyStateFlags[2] = false;
        }
        else if (GameCanvas.keyStateFlags[4]) {
            super.targetScrollX = super.scrollX - GameCanvas.screenWidth / 2;
            GameCanvas.keyStateFlags[4] = false;
        }
        else if (GameCanvas.keyStateFlags[6]) {
            super.targetScrollX = super.scrollX + GameCanvas.screenWidth / 2;
            GameCanvas.keyStateFlags[6] = false;
        }
        super.handleInput();
    }
    
    @Override
    public final void update() {
        // Drag scrolling applies only with a pointer, while dragPoints holds entries and no
        // loading screen, scroll animation or overlay is active.
        if (GameCanvas.canvas.hasPointerEvents() && GameCanvas.dragPoints.size() > 0 && !GameCanvas.choicePopup.visible && !GameCanvas.scrollState.enabled && GameCanvas.overlayScene == null) {
            // The target is the current scroll plus press minus pointer: pressing at y 200 and
            // dragging to 150 gives dragY 50, so the view aims 50 px lower in the scene.
            final int dragY = GameCanvas.pressY - GameCanvas.pointerY;
            final int dragX = GameCanvas.pressX - GameCanvas.pointerX;
            super.targetScrollY = super.scrollY + dragY;
            super.targetScrollX = super.scrollX + dragX;
        }
        for (int i = 0; i < 3; ++i) {
            final Cloud cloud = this.clouds[i];
            // imageIndex doubles as speed: index 0 moves 1 px per frame and index 1 moves 2 px.
            cloud.x -= cloud.imageIndex + 1;
            // Once a cloud is fully past the left edge, it re-enters from the right at a new
            // height with a new sprite.
            if (cloud.x < -50) {
                cloud.x = GameCanvas.designWidth;
                cloud.y = GameUtils.randomInt(GameCanvas.designHeight - 270);
                cloud.imageIndex = Math.abs(GameUtils.randomInt(2)) % 2;
            }
        }
        chatAndSort: {
            final int count;
            if ((count = this.players.size()) > 0) {
                // Counts only while there are pets; from 300 it first drops below zero after 301
                // frames.
                --this.chatTimer;
                if (this.chatTimer < 0) {
                    final PetStock speaker = (PetStock)this.players.elementAt(GameUtils.randomRange(0, this.players.size()));
                    // The timer resets even when there are no messages.
                    this.chatTimer = 300;
                    if (this.chatMessages.isEmpty()) {
                        // Leaving the block here also skips the depth sort for this frame.
                        break chatAndSort;
                    }
                    speaker.say((String)this.chatMessages.elementAt(GameUtils.randomRange(0, this.chatMessages.size())));
                }
            }
            if (count > 0) {
                // order pets by their y position
                for (int size = this.players.size(), j = 0; j < size - 1; ++j) {
                    PetStock current = (PetStock)this.players.elementAt(j);
                    for (int k = j + 1; k < size; ++k) {
                        final PetStock other;
                        if (current.position.y > (other = (PetStock)this.players.elementAt(k)).position.y) {
                            this.players.setElementAt(current, k);
                            this.players.setElementAt(other, j);
                            current = other;
                        }
                    }
                }
            }
        }
        // After its own update, a busy pet has isBusy cleared and its tickCount reset to 0.
        for (int size = this.players.size(), i = 0; i < size; ++i) {
            final PetStock petStock;
            (petStock = (PetStock)this.players.elementAt(i)).update();
            if (petStock.isBusy) {
                petStock.isBusy = false;
                petStock.tickCount = 0;
            }
        }
        NongTraiHoangCungMidlet.m_myPlayerInfo.update();
    }
    
    /**
     * Credits amount of the pet type's bornItemId to stock group 5 and resets level to 0 on every
     * pet matching both type and lastTime; there is no break, so all matches reset. The item gain
     * is shown 10 px below the exp gain at screen center.
     */
    public final void onHarvest(final short petTypeId, final long time, final int amount, final short exp) {
        final PetInfo petInfo = ItemDataStore.getInstance().findPet(petTypeId);
        final String itemName = ItemDataStore.getInstance().findFertilizer(petInfo.bornItemId).name;
        ItemDataStore.getInstance().addStock(5, petInfo.bornItemId, amount);
        for (int size = this.players.size(), j = 0; j < size; ++j) {
            final PetStock petStock;
            if ((petStock = (PetStock)this.players.elementAt(j)).id == petTypeId && petStock.lastTime == time) {
                petStock.level = 0;
            }
        }
        final FloatingText itemText = new FloatingText();
        itemText.init(new StringBuffer().append("+").append(amount).append(" ").append(itemName).toString(), GameCanvas.halfWidth, GameCanvas.halfHeight + 10, 16776960, 0);
        FishListScene.getInstance().addEffect(itemText);
        final FloatingText expText = new FloatingText();
        expText.init(new StringBuffer().append("+").append(exp).append("exp").toString(), GameCanvas.halfWidth, GameCanvas.halfHeight, 65280, 0);
        FishListScene.getInstance().addEffect(expText);
    }
    
    /**
     * Unlike onHarvest, only the first pet matching type and lastTime is changed: it stops being
     * hungry, and one unit of its data.feedItemId is removed from stock group 4.
     */
    public final void onExpGained(final short petTypeId, final long time, final short exp) {
        for (int size = this.players.size(), j = 0; j < size; ++j) {
            final PetStock petStock;
            if ((petStock = (PetStock)this.players.elementAt(j)).id == petTypeId && petStock.lastTime == time) {
                petStock.hungry = false;
                ItemDataStore.getInstance().removeStock(4, petStock.data.feedItemId, 1);
                break;
            }
        }
        final FloatingText floatingText = new FloatingText();
        floatingText.init(new StringBuffer().append("+").append(exp).append("exp").toString(), GameCanvas.halfWidth, GameCanvas.halfHeight, 65280, 0);
        FishListScene.getInstance().addEffect(floatingText);
    }
    
    /**
     * Runs only on the local player's own farm with at least one pet. A randomly chosen pet
     * announces the visitor unless its bubble is already showing, and the reset chatTimer delays
     * the next random chat line by a full 300 frames.
     */
    public final void showVisitorMessage(final String visitorName) {
        final int size;
        if ((size = this.players.size()) > 0 && this.ownerId == NongTraiHoangCungMidlet.m_myPlayerInfo.id) {
            final String string = new StringBuffer().append("Có bác ").append(visitorName).append(" tới thăm vườn nhé").toString();
            final PetStock petStock;
            if (!(petStock = (PetStock)this.players.elementAt(GameUtils.randomRange(0, size))).bubbleVisible) {
                petStock.say(string);
                this.chatTimer = 300;
            }
        }
    }
}
