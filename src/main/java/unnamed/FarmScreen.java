/*
 * Runs the farm grid screen. setData loads a garden into a six-column grid of plot slots (plots)
 * and a second grid (animals) whose row r sits on plot row r + 1, then computes row and column
 * positions and the scrollable height. On each frame, update advances clouds, plots, creatures and
 * effects. paint draws the prebuilt background and then the grid, shifted by an eased scroll
 * offset. handleInput turns taps and the UP, DOWN, LEFT, RIGHT and OK flags into cursor moves,
 * move-mode swaps or choice popups of MenuButtons. The remaining public methods apply server
 * results to slots, ItemDataStore stock, money and experience and spawn texts and effects at the
 * slot; rowY is shared with Creature.platforms, and setData has to run before update, paint or
 * handleInput, which all index plots, animals and rowY.
 */
package unnamed;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameCanvas;
import main.NongTraiHoangCungMidlet;

/**
 * Main farm view screen. Displays and manages the farm grid and all player farm interactions.
 */
public final class FarmScreen extends BaseScreen {

    // Fields
    private static boolean initialized = false;
    /**
     * While true, paint draws a progress box over the scene; hideProgress clears it.
     */
    private boolean showingProgress;
    private int tick = 0;
    /** Notification timestamps for unread messages */
    public static long[] messageTimes = new long[100];
    /**
     * Scheduled in the constructor to run a RepaintTask at once and then every 1000 ms,
     * independently of the per-frame update and paint calls.
     */
    private Timer timer;
    /**
     * Built once in the constructor at full screen size; paint copies it each frame rather than
     * redrawing the sky, ground band, grass, soil and decorations.
     */
    private Image groundImage;
    /**
     * Three clouds: update moves them and picks their images, and paint draws
     * cropImages[cloud.imageIndex] centred on each cloud's x and y.
     */
    private Cloud[] clouds;
    /**
     * Indexed by Cloud.imageIndex; entries 0 and 2 hold the same cloud image.
     */
    private Image[] cropImages;
    /**
     * Height of the ground band painted into groundImage; the grass strip is tiled just above it.
     */
    private int groundHeight = 210;
    /**
     * Scrollable content height. setData sums the base row, GameCanvas.rowHeight, two row-image
     * heights per row, the top cap image and 100 px, and updateScroll adds two row heights per new
     * row. It bounds maxScrollY and the scroll target.
     */
    private int totalHeight;
    /**
     * Rows currently laid out. updateScroll grows the arrays without touching it, and paint raises
     * it by one when the new-row animation ends, so during that animation plots and rowY already
     * hold one row more than rowCount.
     */
    int rowCount = 1;
    /** items of the lower grid, shown when mode is 0 */
    BirdFeeder[] plots;
    /** items of the upper grid, shown when mode is 1 */
    FishingEffectItem[] animals;
    /** selected index per mode */
    int[] selectedIndex;
    /** 0=plots view, 1=animals view */
    int mode;
    /** Y position for each row */
    int[] rowY;
    /** X position for each column */
    int[] columnX;
    /**
     * Half-height of the gap in the transition curtain; paint grows it by 15 px per frame and
     * resets it to 0 once the curtain is gone.
     */
    private int fadeOffset = 0;
    /**
     * Compared with the current slot when OK ends move mode: a differing value sends a move
     * request from this slot to the current one. clearFlags stores the current slot here when it
     * cancels a move.
     */
    int previousSelected;
    /**
     * True from updateScroll until paint has drawn the new row's fence across the full screen
     * width.
     */
    private boolean newRowAnimating = false;
    /**
     * Right limit of the fence drawn for the row being added; it starts at 20 and grows by 3 px
     * per frame.
     */
    private int rowAnimX = 20;
    /**
     * Extra downward shift of the upper grid's items, used both for drawing them and for
     * hit-testing taps on them, which keeps the two aligned.
     */
    private int rowOffset = 20;
    /**
     * Move mode. While true, arrow keys and taps relocate the selected item into an empty slot
     * instead of moving the cursor, and OK commits or cancels the move.
     */
    private boolean moving = false;
    /**
     * Creature instances walking on the rows. After setData for one's own garden, this is the same
     * Vector object as ItemDataStore.birdStocks.
     */
    Vector workers = new Vector();
    /**
     * SceneEffect instances drawn in scrolled grid coordinates; update drops each one once its
     * alive flag turns false.
     */
    Vector effects = new Vector();
    /**
     * Bubble effects drawn before the scroll translation, so they stay fixed to the screen instead
     * of moving with the grid.
     */
    private Vector sparks = new Vector();
    // Buttons
    public MenuButton menuButton;
    /**
     * Right soft key; its action also runs on OK while needsRefresh is set.
     */
    private MenuButton functionsButton;
    public MenuButton gardenButton;
    public MenuButton actionButton;
    public MenuButton shopButton;
    public MenuButton storageButton;
    public MenuButton backButton;
    private MenuButton chooseButton;
    private MenuButton closeButton;
    private MenuButton waterButton;
    private MenuButton tillButton;
    private MenuButton pestButton;
    private MenuButton fertilizeButton;
    private MenuButton decorateButton;
    private MenuButton moveButton;
    private MenuButton storePlotButton;
    private MenuButton moveAnimalButton;
    private MenuButton upgradeButton;
    private MenuButton storeAnimalButton;
    private MenuButton flowerButton;
    private MenuButton grazeButton;
    private MenuButton feedButton;
    private MenuButton helpButton;
    private MenuButton harvestButton;
    private MenuButton waterPlantButton;
    private MenuButton loanButton;
    /**
     * flowerFlag through feedFlag: when one is set, OK on a plot in the matching state runs that
     * button's action directly instead of opening the choice popup. clearFlags resets them all to
     * false.
     */
    private boolean flowerFlag;
    private boolean fertilizeFlag;
    private boolean pestFlag;
    private boolean feedFlag;
    /**
     * pendingStock, pendingPrice and pendingIndex are reset to -1 by clearFlags; in this class
     * they are otherwise only read and written through the static accessors at the end.
     */
    private int pendingStock;
    private int pendingPrice;
    private boolean plantFlag;
    private int pendingLevel;
    private boolean waterFlag;
    private boolean harvestFlag;
    private int pendingIndex;
    /**
     * Singleton returned by getInstance, created on the first request.
     */
    private static FarmScreen instance;
    /**
     * Set by the constructor and by resetState; while true, OK runs functionsButton's action
     * instead of acting on the selected slot. setNeedsRefresh lets other classes change it.
     */
    private boolean needsRefresh;
    /**
     * Counts frames from 1 to 1000 and then restarts at 0; the cloud timings use its remainders by
     * 3, 100 and 150.
     */
    private int frameCounter = 0;
    /**
     * Counts updates between bubbles and is reset to 0 at each multiple of 10, so a Bubble is
     * added every tenth update.
     */
    private short sparkTimer = 0;
    /**
     * scrollSpeed and scrollRemainder hold the fixed-point easing state for paint: scrollSpeed is
     * twice the distance left, and scrollRemainder carries the sixteenths not yet applied to
     * scrollY.
     */
    private int scrollSpeed;
    private int scrollRemainder;
    /**
     * While true, paint draws the curtain bars over the scene until fadeOffset reaches halfHeight.
     */
    private boolean transitioning;

    /**
     * Replaces the whole grid with a newly loaded garden and recomputes layout and scroll limits.
     * farmItems supplies the plots, ani the upper grid and workerItems the creatures; all three
     * are stored as given, not copied.
     */
    public final void setData(BirdFeeder[] farmItems, Vector workerItems, FishingEffectItem[] ani) {
        // Both cursors and targetScrollY restart at 0. A scroll target of 0 shows the bottom of
        // the grid, because paint shifts content down by the scroll offset.
        this.selectedIndex[1] = this.selectedIndex[0] = targetScrollY = 0;
        // Six plots per row, rounded up: 18 items give 3 rows and 19 give 4. The layout loop below
        // reads rowCount * 6 entries, so farmItems is expected to be a whole number of rows long.
        this.rowCount = (int) Math.ceil((double) farmItems.length * 1.0 / 6);
        // The old plots are dismantled before replacement: each plot's feedItems is emptied, and
        // every reference from the old array is dropped.
        if (this.plots != null) {
            int i = this.plots.length;
            for (int j = 0; j < i; j++) {
                this.plots[j].feedItems.removeAllElements();
                this.plots[j].feedItems = null;
                this.plots[j].birdState = null;
                this.plots[j] = null;
            }
            this.plots = null;
        }
        this.plots = farmItems;
        if (this.animals != null) {
            int i = this.animals.length;
            for (int k = 0; k < i; k++) {
                this.animals[k] = null;
            }
            this.animals = null;
        }
        this.animals = ani;
        this.rowY = null;
        this.rowY = new int[this.rowCount];
        // Rows stack upward from the bottom, two row-image heights apart. With screenHeight 320
        // and a 20 px row image, y starts at 300 and rowY becomes 280, 240, 200 for three rows.
        // paint takes the same steps, so rowY[k] is where it draws row k's number.
        Image image = GameResources.instance.rowImages[0];
        int y = GameCanvas.screenHeight - image.getHeight();
        this.totalHeight = image.getHeight() + GameCanvas.rowHeight;
        int height = GameResources.instance.rowImages[0].getHeight();

        for (int k = 0; k < this.rowCount; k++) {
            y -= height << 1;
            this.totalHeight += height << 1;
            this.rowY[k] = y + 20;
        }
        this.totalHeight += GameResources.instance.rowImages[2].getHeight();
        this.totalHeight += 100;

        // Columns fill the width to the right of the row-label image, leaving 10 px. With
        // screenWidth 240 and a 30 px label image, gridWidth is 200 and each column is 33 px, so
        // columnX becomes 40, 73, 106, 139, 172, 205.
        int gridWidth = GameCanvas.screenWidth - 10 - GameResources.instance.rowImages[1].getWidth();
        int columnWidth = gridWidth / 6;

        for (int row = 0; row < this.rowCount; row++) {
            for (int column = 0; column < 6; column++) {
                this.columnX[column] = GameCanvas.screenWidth - gridWidth + column * columnWidth;
                int index = row * 6 + column;
                // A plot already holding drops (harvestCount > 0) gets them spawned at its slot
                // now, so they appear as soon as the garden loads.
                if (this.plots[index].birdState.harvestCount > 0) {
                    this.plots[index].spawnDrops(this.columnX[column], this.rowY[row]);
                }
            }
        }
        // Creature.platforms refers to this same array, so whenever rowY is replaced it has to be
        // reassigned, as updateScroll does.
        Creature.platforms = this.rowY;
        // In one's own garden the creature Vector also becomes ItemDataStore.birdStocks, so both
        // names refer to one object. For a visited garden, the current Vector is emptied and then
        // replaced.
        if (GameCanvas.worldMap.ownerId == NongTraiHoangCungMidlet.m_myPlayerInfo.id) {
            this.workers = workerItems;
            ItemDataStore.getInstance().birdStocks = workerItems;
        } else {
            this.workers.removeAllElements();
            this.workers = workerItems;
        }
        // alternate the walking direction of each creature
        int direction = -1;
        // Each hungry creature is put on a random row. Its x is random but kept one frame width
        // from either screen edge, and its y places the sprite's bottom 10 px below that row's y.
        int size = this.workers.size();
        for (int k = 0; k < size; k++) {
            Creature creature;
            if ((creature = (Creature) this.workers.elementAt(k)).hungry) {
                creature.setPosition(
                        GameUtils.randomRange(creature.sprite2.frameWidth, GameCanvas.screenWidth - creature.sprite2.frameWidth),
                        this.rowY[GameUtils.randomRange(0, this.rowY.length - 1)] - creature.sprite2.frameHeight + 10);
            }
            // Creatures at even positions get their velocity reversed and odd ones keep it, so
            // neighbours start out walking in opposite directions.
            creature.position.dx *= direction;
            creature.position.dy *= direction;
            direction = -direction;
        }

        // Example: totalHeight 500 on a 320 px screen gives maxScrollY 180; content shorter than
        // the screen does not scroll.
        if (this.totalHeight > GameCanvas.screenHeight) {
            maxScrollY = this.totalHeight - GameCanvas.screenHeight;
        } else {
            maxScrollY = 0;
        }
        // Any open dialog is closed only after everything above is in place; System.gc is then
        // asked to reclaim the discarded arrays.
        GameCanvas.closeDialog();
        System.gc();
    }

    /**
     * The first call constructs the screen, which renders groundImage and starts the repaint
     * timer; later calls return that same object.
     */
    public static FarmScreen getInstance() {
        if (instance == null) {
            instance = new FarmScreen();
        }
        return instance;
    }

    /** Enters the garden with OK opening "Chức năng" and the soft keys of one's own or a visited garden. */
    public final void enter() {
        // Runs a TabResetAction, the same action type closeButton uses, before BaseScreen's enter.
        new TabResetAction(this).execute();
        super.enter();
    }

    /**
     * Adds a new row to both grids and starts its appearing animation.
     */
    public final void updateScroll() {
        // Before the grid grows, the scroll is aimed at the current top row, keeping it near
        // mid-screen within the limits. With screenHeight 320, halfHeight 160 and totalHeight 500:
        // a top row at y 200 gives max(120,160) = 160, minus 160 = 0. A top row at y -100 gives
        // min(420,340) = 340, minus 160 = 180.
        targetScrollY = Math.min(Math.max(GameCanvas.screenHeight - this.rowY[this.rowCount - 1], GameCanvas.halfHeight), this.totalHeight - GameCanvas.halfHeight) - GameCanvas.halfHeight;
        int i = GameResources.instance.rowImages[0].getHeight();
        // rowY is copied into an array one entry longer. The new top row sits two row-image
        // heights above the previous top, the same spacing setData uses.
        int[] is = new int[this.rowCount + 1];
        int j;

        for (j = 0; j < this.rowCount; j++) {
            is[j] = this.rowY[j];
        }
        is[this.rowCount] = is[this.rowCount - 1] - (i << 1);
        this.rowY = null;
        this.rowY = is;

        // Two row-image heights per new row, matching the spacing added in setData.
        this.totalHeight += i;
        this.totalHeight += i;
        if (this.totalHeight > GameCanvas.screenHeight) {
            maxScrollY = this.totalHeight - GameCanvas.screenHeight;
        } else {
            maxScrollY = 0;
        }
        // plots grows by six empty slots (itemId -1), and existing slots keep their indices, so
        // slot n stays at column n % 6 and row n / 6.
        BirdFeeder[] eps = new BirdFeeder[6 * (this.rowCount + 1)];
        j = this.rowCount * 6;
        int k = j;

        for (i = 0; i < j; i++) {
            eps[i] = this.plots[i];
        }

        j = 6 * (this.rowCount + 1);

        for (i = k; i < j; i++) {
            eps[i] = new BirdFeeder();
            eps[i].itemId = -1;
        }

        this.plots = null;
        this.plots = eps;
        // The upper grid is rebuilt with 6 * rowCount slots, keeping the first 6 * (rowCount - 1).
        // It stays one row behind plots because its row r is drawn on plot row r + 1.
        FishingEffectItem[] des = new FishingEffectItem[6 * this.rowCount];
        k = 6 * (this.rowCount - 1);
        j = 6 * this.rowCount;

        for (i = 0; i < k; i++) {
            des[i] = this.animals[i];
        }

        for (i = k; i < j; i++) {
            des[i] = new FishingEffectItem();
            des[i].itemId = -1;
        }

        this.animals = null;
        this.animals = des;
        // rowCount is not changed here; paint increments it once the fence animation passes the
        // screen's right edge.
        this.newRowAnimating = true;
        this.rowAnimX = 20;
        // rowY was replaced above, so Creature.platforms has to point at the new array or
        // creatures would keep using the old rows.
        Creature.platforms = null;
        Creature.platforms = this.rowY;
    }

    /**
     * Constructs the farm screen, creates all UI elements and buttons
     */
    public FarmScreen() {
        // Both cursors start at slot 0, with the lower grid (mode 0) active.
        this.selectedIndex = new int[2];
        this.selectedIndex[1] = this.selectedIndex[0] = 0;
        this.mode = 0;
        this.groundImage = Image.createImage(GameCanvas.screenWidth, GameCanvas.screenHeight);

        Graphics graphics = this.groundImage.getGraphics();

        graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        graphics.setColor(5553151);
        graphics.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        graphics.setColor(47340);
        // The ground band covers the bottom groundHeight (210) px of the image.
        graphics.fillRect(0, GameCanvas.screenHeight - this.groundHeight, GameCanvas.screenWidth, this.groundHeight);

        Image image = GameResources.instance.grassImage;
        int groundY = GameCanvas.screenHeight - this.groundHeight;
        int imgW = image.getWidth();

        // Grass is tiled across the width, with its bottom edge on the top of the ground band.
        for (int i = 0; i < GameCanvas.screenWidth; i += imgW) {
            graphics.drawImage(image, i, groundY - image.getHeight(), 0);
        }

        groundY = (image = GameResources.instance.soilImage).getWidth();

        for (int i = 0; i < GameCanvas.screenWidth; i += groundY) {
            // Only the top 108 px of the soil image are used, tiled along the bottom 108 px of the
            // screen.
            graphics.drawRegion(image, 0, 0, image.getWidth(), 108, 0, i, GameCanvas.screenHeight - 108, 0);
        }

        image = GameResources.instance.bushImage;
        graphics.drawImage(image, 45, GameCanvas.screenHeight - 69 - image.getHeight(), 0);
        graphics.drawImage(image, 81, GameCanvas.screenHeight - 5 - image.getHeight(), 0);
        graphics.drawImage(image, 188, GameCanvas.screenHeight - 39 - image.getHeight(), 0);

        image = GameResources.instance.leftDecorImage;
        graphics.drawImage(image, 81, GameCanvas.screenHeight - 30 - image.getHeight(), 0);

        image = GameResources.instance.rightDecorImage;
        graphics.drawImage(image, 151, GameCanvas.screenHeight - 45 - image.getHeight(), 0);
        // Indices 0 and 2 reuse the same cloud image.
        this.cropImages = new Image[3];
        this.cropImages[0] = GameResources.instance.cloudImages[1];
        this.cropImages[1] = GameResources.instance.cloudImages[2];
        this.cropImages[2] = GameResources.instance.cloudImages[1];
        this.clouds = new Cloud[3];

        for (groundY = 0; groundY < 3; groundY++) {
            // Each cloud starts at a random x, with y between 198 and 110 px above the bottom;
            // Math.abs(...) % 3 maps the random value onto the three cropImages entries.
            this.clouds[groundY] = new Cloud(GameUtils.randomInt(GameCanvas.screenWidth), GameUtils.randomRange(GameCanvas.screenHeight - 198, GameCanvas.screenHeight - 110), Math.abs(GameUtils.randomInt(2)) % 3);
        }

        // needsRefresh starts true, so the first OK press runs functionsButton's action.
        this.needsRefresh = true;
        // Several of these buttons are offered through the choice popup in handleInput's OK
        // branch, or have their actions run directly there when the matching flag is set.
        this.functionsButton = new MenuButton("Chức năng", new ActionMenuAction(this));
        this.gardenButton = new GardenIconButton(this, "Làm vườn", new ResetStateAction(this));
        this.actionButton = new MenuButton("Thao tác", new BuildMenuAction(this));
        this.shopButton = new IconButton(this, "Cửa hàng", new OpenShopAction(this));
        this.storageButton = new StorageIconButton(this, "Kho", new OpenStorageAction(this));
        this.waterButton = new WaterIconButton(this, "Tưới nước", new WaterPlotAction(this));
        this.fertilizeButton = new FertilizeIconButton(this, "Phân bón", new ShowSeedMenuAction(this));
        this.tillButton = new TillIconButton(this, "Làm đất", new DestroyPlantAction(this));
        this.harvestButton = new CropMenuButton(this, "Thu hoạch", new HarvestCheckAction(this));
        this.loanButton = new CollectMoneyIconButton(this, "Lượm tiền", new CollectAllMoneyAction(this));
        this.waterPlantButton = new WaterAllIconButton(this, "Tưới nước", new WaterAllAction(this));
        this.pestButton = new SellMenuButton(this, "Bắt sâu", new CatchPestAction(this));
        this.decorateButton = new SlotOneItem(this, "Trang trí", new BuyMenuAction(this));
        this.moveButton = new SlotNineItem(this, "Di chuyển", new SelectFirstSlotAction(this));
        this.storePlotButton = new SlotThirteenItem(this, "Cất vào kho", new ClearSlotAction(this));
        this.moveAnimalButton = new MoveAnimalButton(this, "Di chuyển", new SelectSecondSlotAction(this));
        this.upgradeButton = new SlotTenItem(this, "Nâng cấp", new ReleaseSlotAction(this));
        this.storeAnimalButton = new ToolIconButton(this, "Cất vào kho", new StorePotAction(this));
        this.flowerButton = new FenceIconButton(this, "Hoa", new FlowerPickerAction(this));
        this.grazeButton = new SeedIconButton(this, "Chậu", new PotPickerAction(this));
        this.feedButton = new WellIconButton(this, "Lượm tiền", new HarvestPlotAction(this));
        // Six columns; setData fills in their positions.
        this.columnX = new int[6];
        this.menuButton = new MenuButton("Menu", new MainMenu(this));
        this.backButton = new MenuButton("Quay lại", new ResetTabAction(this));
        this.closeButton = new MenuButton("Đóng", new TabResetAction(this));
        this.chooseButton = new MenuButton("Chọn", new NoOpAction(this));
        new MenuButton("Đóng", new RestoreMenuButtonsAction(this));
        // Initial soft keys, which resetState restores: menu on the left, choose in the middle,
        // functions on the right.
        leftButton = this.menuButton;
        middleButton = this.chooseButton;
        rightButton = this.functionsButton;
        // The timer thread fires RepaintTask immediately and then once a second.
        this.timer = new Timer();
        this.timer.schedule(new RepaintTask(this), 0L, 1000L);
    }

    /**
     * Picks out plots whose birdState.state is -50, the state in which OK sends a harvest request.
     * Every plot must have a non-null birdState, and an empty array yields an empty Vector.
     */
    public static Vector collectPlotNames(BirdFeeder[] items) {
        StringBuffer buffer = new StringBuffer();
        Vector vector = new Vector();

        for (int i = 0; i < items.length; i++) {
            if (items[i].birdState.state == -50) {
                vector.addElement(buffer.append(items[i].enabled));
            }
        }

        return vector;
    }

    /**
     * Returns indices of plots that are dry and hold a plant.
     */
    public static Vector collectReadyIndices(BirdFeeder[] items) {
        // Indices come back as decimal strings, so ready plots 2 and 7 give {"2","7"}, which
        // markPlotsReady parses back. Besides birdReady, a plot must hold an item (itemId != -1)
        // and something growing (birdState.id != -1).
        Vector vector = new Vector();

        for (int i = 0; i < items.length; i++) {
            if (items[i].birdState.birdReady && items[i].itemId != -1 && items[i].birdState.id != -1) {
                vector.addElement("" + i);
            }
        }

        return vector;
    }

    /**
     * Returns indices of plots that have feed items.
     */
    public static Vector collectFilledIndices(BirdFeeder[] items) {
        // Uses the same string-index format as collectReadyIndices; every plot's feedItems must be
        // non-null.
        Vector vector = new Vector();

        for (int i = 0; i < items.length; i++) {
            if (items[i].feedItems.size() > 0) {
                vector.addElement("" + i);
            }
        }

        return vector;
    }

    /**
     * Resets all plot interaction flags.
     */
    private void clearFlags() {
        this.flowerFlag = false;
        // The pending values use -1 for none; pendingLevel is left untouched.
        this.pendingPrice = -1;
        this.fertilizeFlag = false;
        this.pendingStock = -1;
        this.plantFlag = false;
        this.waterFlag = false;
        this.harvestFlag = false;
        this.pendingIndex = -1;
        this.pestFlag = false;
        this.feedFlag = false;
        // Cancelling move mode disables the item at the active grid's current selection and
        // records that slot in previousSelected.
        if (this.moving) {
            this.moving = false;
            if (this.mode == 1) {
                this.animals[this.selectedIndex[1]].enabled = false;
                this.previousSelected = this.selectedIndex[1];
                return;
            }
            if (this.mode == 0) {
                this.plots[this.selectedIndex[0]].enabled = false;
                this.previousSelected = this.selectedIndex[0];
            }
        }
    }

    /**
     * Returns the screen to its idle state: default soft keys, no flags or move mode, and no
     * popup, scroll state or overlay. The store's spareList, journal and mailList are cleared and
     * released.
     */
    public final void resetState() {
        middleButton = this.chooseButton;
        leftButton = this.menuButton;
        rightButton = this.functionsButton;
        this.clearFlags();
        // needsRefresh is raised again, so the next OK runs functionsButton's action instead of
        // acting on a slot.
        this.needsRefresh = true;
        GameCanvas.choicePopup.visible = false;
        GameCanvas.scrollState.enabled = false;
        GameCanvas.overlayScene = null;
        GameUtils.clearVector(ItemDataStore.getInstance().spareList);
        GameUtils.clearVector(ItemDataStore.getInstance().journal);
        GameUtils.clearVector(ItemDataStore.getInstance().mailList);
        ItemDataStore.getInstance().spareList = null;
        ItemDataStore.getInstance().journal = null;
        ItemDataStore.getInstance().mailList = null;
        GameCanvas.worldMap.resetSelection();
    }

    /**
     * Static, so it can run without a FarmScreen reference: it enters ChangePasswordScreen and
     * then closes the open dialog.
     */
    public static void refreshScreen() {
        ChangePasswordScreen.getInstance().enter();
        GameCanvas.closeDialog();
    }

    /**
     * Updates the local player's avatar first and then shows the confirmation message.
     */
    public static void setAvatar(short avatarId) {
        NongTraiHoangCungMidlet.m_myPlayerInfo.setAvatar(avatarId);
        GameCanvas.showMessage("Bạn đã đổi avatar thành công");
    }

    public static void showPendingMessages() {
        // Acts only when messages are unread and key-release flag 10 is set; it consumes the flag
        // and closes the popup. With no chat tabs a message is shown, and unreadCount stays as it
        // was.
        if (unreadCount > 0 && GameCanvas.keyReleaseFlags[10]) {
            GameCanvas.keyReleaseFlags[10] = false;
            GameCanvas.choicePopup.visible = false;
            GameCanvas.choicePopup.open = false;
            if (ChatScreen2.getInstance().tabs.size() > 0) {
                ChatScreen2.getInstance().show(GameCanvas.currentScene);
                unreadCount = 0;
                return;
            }
            GameCanvas.showMessage("Không có tin nhắn đến");
        }
    }

    public final void update() {
        // frameCounter runs 1..1000 and then restarts at 0, so the modulo timings below repeat
        // every 1001 frames.
        frameCounter++;
        if (frameCounter > 1000) {
            frameCounter = 0;
        }

        Cloud cloud;
        int i;

        // Every third frame each cloud drifts one pixel left. Once past x -50, it re-enters 20 px
        // beyond the right edge at a new height and image.
        if (frameCounter % 3 == 0) {
            for (i = 0; i < 3; i++) {
                cloud = this.clouds[i];
                cloud.x--;
                if (cloud.x < -50) {
                    cloud.x = GameCanvas.screenWidth + 20;
                    cloud.y = GameUtils.randomRange(GameCanvas.screenHeight - 198, GameCanvas.screenHeight - 110);
                    cloud.imageIndex = Math.abs(GameUtils.randomInt(3));
                }
            }
        }

        // Vertical bob: y grows by 1 every 100 frames and shrinks by 1 every 150. On frames
        // divisible by both, such as 300 and 600, the two cancel.
        if (frameCounter % 100 == 0) {
            for (i = 0; i < 3; i++) {
                cloud = this.clouds[i];
                cloud.y++;
            }
        }

        if (frameCounter % 150 == 0) {
            for (i = 0; i < 3; i++) {
                cloud = this.clouds[i];
                cloud.y--;
            }
        }

        // Only the cursor slot of the active grid is marked as selected; the other grid gets no
        // selection at all.
        boolean farmSelected = this.mode == 0;

        i = this.plots.length;
        int j;

        for (int index = 0; index < i; index++) {
            int currentX = this.columnX[index % 6];
            int currentY = this.rowY[index / 6];

            this.plots[index].updateDrops(currentX, currentY);
            boolean isSelected = index == this.selectedIndex[0] & farmSelected;

            this.plots[index].setVisible(isSelected);
            // A plot reporting harvestAvailable gets one OrbitEffect just above-left of its slot.
            // Clearing the flag at once keeps it to one effect per event.
            if (this.plots[index].birdState.harvestAvailable) {
                OrbitEffect orbit = new OrbitEffect();
                this.effects.addElement(orbit);
                orbit.setPosition(currentX - 5, currentY - 20);
                this.plots[index].birdState.harvestAvailable = false;
            }
        }

        farmSelected = this.mode == 1;
        i = this.animals.length;
        for (j = 0; j < i; j++) {
            this.animals[j].update();
            FishingEffectItem farmAnimalItem = this.animals[j];

            boolean animalSelected = ((j == this.selectedIndex[1]) & farmSelected);
            farmAnimalItem.setVisible(animalSelected);
        }

        // The login screen's clouds are advanced here as well, and paint draws them on this
        // screen.
        GameCanvas.loginScreen.updateClouds();
        i = this.workers.size();

        for (j = 0; j < i; j++) {
            ((Creature) this.workers.elementAt(j)).update();
        }

        SceneEffect effect;

        // After a dead effect is removed, the index steps back, so the element that slid into
        // position i is not skipped.
        for (i = 0; i < this.effects.size(); i++) {
            (effect = (SceneEffect) this.effects.elementAt(i)).update();
            if (!effect.alive) {
                this.effects.removeElement(effect);
                i--;
            }
        }

        // When sparkTimer reaches 10, a Bubble is added at a random spot in the cloud band and the
        // counter restarts.
        this.sparkTimer++;
        if (this.sparkTimer % 10 == 0) {
            this.sparkTimer = 0;
            Bubble bubble;
            (bubble = new Bubble()).setPosition(GameUtils.randomInt(GameCanvas.screenWidth), GameUtils.randomRange(GameCanvas.screenHeight - 198, GameCanvas.screenHeight - 110));
            this.sparks.addElement(bubble);
        }

        for (i = 0; i < this.sparks.size(); i++) {
            (effect = (SceneEffect) this.sparks.elementAt(i)).update();
            if (!effect.alive) {
                this.sparks.removeElement(effect);
            }
        }

        // The local player's info is advanced every frame, even while another garden is shown.
        NongTraiHoangCungMidlet.m_myPlayerInfo.update();
        // Dragging counts only with a pointer device, an active drag and no popup, scroll state or
        // overlay. Dragging 30 px down sets the target 30 past the current offset, so the grid
        // follows the finger.
        if (GameCanvas.canvas.hasPointerEvents() && GameCanvas.dragPoints.size() > 0 && !GameCanvas.choicePopup.visible && !GameCanvas.scrollState.enabled && GameCanvas.overlayScene == null) {
            i = -GameCanvas.pressY + GameCanvas.pointerY;
            targetScrollY = scrollY + i;
        }
    }

    public final void paint(Graphics graphics) {
        // Sky fill, then groundImage aligned to the bottom edge; this layer is not scrolled.
        graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        graphics.setColor(5553151);
        graphics.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        graphics.drawImage(this.groundImage, 0, GameCanvas.screenHeight - this.groundImage.getHeight(), 0);

        int i;
        // Bubbles are drawn in screen coordinates, behind the clouds.
        int size = this.sparks.size();

        for (i = 0; i < size; i++) {
            ((SceneEffect) this.sparks.elementAt(i)).paint(graphics);
        }

        Cloud cloud;

        for (i = 0; i < 3; i++) {
            cloud = this.clouds[i];
            // Anchor 3 is HCENTER | VCENTER, so each cloud is centred on its x and y.
            graphics.drawImage(this.cropImages[cloud.imageIndex], cloud.x, cloud.y, 3);
        }

        Image image = GameResources.instance.backdropImage;

        // Two decorations sit 77 px above the bottom at the right edge; the first is placed two of
        // its own widths from the right.
        graphics.drawImage(image, GameCanvas.screenWidth - (image.getWidth() << 1), GameCanvas.screenHeight - 77 - image.getHeight(), 0);
        image = GameResources.instance.cornerImage;
        graphics.drawImage(image, GameCanvas.screenWidth - image.getWidth(), GameCanvas.screenHeight - 77 - image.getHeight(), 0);
        GameCanvas.loginScreen.paintClouds(graphics);

        // ease the scroll position towards its target
        if (scrollY != targetScrollY) {
            // Shift binds more loosely than minus, so scrollSpeed is (target - scrollY) * 2.
            // Adding it to the remainder and shifting by 4 moves scrollY an eighth of the gap per
            // frame, carrying the low four bits. From 0 toward 80: +10 to 10, then +8 to 18 with
            // remainder 12, then +8 to 26 with remainder 8.
            scrollSpeed = targetScrollY - scrollY << 1;
            scrollRemainder += scrollSpeed;
            scrollY += scrollRemainder >> 4;
            scrollRemainder &= 15;
            // The clamp pins both target and position to the limit, so the view stops at either
            // end instead of easing back.
            if (scrollY > maxScrollY) {
                scrollY = targetScrollY = maxScrollY;
            }

            if (scrollY < 0) {
                scrollY = targetScrollY = 0;
            }
        }

        // From here on everything is drawn shifted down by scrollY. A larger offset brings higher
        // rows, whose y values are smaller or negative, into view.
        graphics.translate(0, scrollY);
        image = GameResources.instance.rowImages[0];
        // i walks upward in the same steps setData used for rowY, starting from the base row image
        // at the bottom.
        i = GameCanvas.screenHeight - image.getHeight();
        graphics.drawImage(image, 5, i + 13, 0);
        Image bottomImage = GameResources.instance.bottomImage;
        graphics.drawImage(bottomImage, 0, GameCanvas.screenHeight - bottomImage.getHeight() / 2, 0);
        String[] rowLabels = new String[this.rowCount];

        int j;

        for (j = 0; j < this.rowCount; j++) {
            rowLabels[j] = String.valueOf(j + 1);
        }

        // Each row draws two stacked row images, the label image, its number and a fence. After
        // its two steps, i equals rowY[j] - 20, so the number drawn at i + 20 lines up with
        // rowY[j].
        for (j = 0; j < this.rowCount; j++) {
            i -= GameResources.instance.rowImages[0].getHeight();
            graphics.drawImage(GameResources.instance.rowImages[0], 5, i + 13, 0);
            i -= GameResources.instance.rowImages[0].getHeight();
            graphics.drawImage(GameResources.instance.rowImages[0], 5, i + 13, 0);
            graphics.drawImage(GameResources.instance.rowImages[1], 5, i + 13, 0);
            Image tileImage = GameResources.instance.fenceTileImage;
            Image capImage = GameResources.instance.fenceEndImage;

            TextUtil.drawText(graphics, rowLabels[j], 39, i + 20, 16776960, 0, Graphics.TOP | Graphics.RIGHT);

            // The fence starts 7 px inside the label image's right edge and is tiled until the end
            // cap would come within 5 px of the screen edge.
            int x = 5 + GameResources.instance.rowImages[1].getWidth() - 7;
            int y = i + 30 - (tileImage.getHeight() >> 1);

            while ((x + capImage.getWidth() + 5) < GameCanvas.screenWidth) {
                graphics.drawImage(tileImage, x, y, 0);
                x += tileImage.getWidth();
            }
            graphics.drawImage(capImage, x, y, 0);
        }

        // The row being added is drawn like the others but unnumbered, with its fence tiled only
        // up to rowAnimX. At 3 px per frame from 20, a 240 px screen takes 74 frames before
        // rowAnimX exceeds the width, which ends the animation and raises rowCount.
        if (this.newRowAnimating) {
            i -= GameResources.instance.rowImages[0].getHeight();
            graphics.drawImage(GameResources.instance.rowImages[0], 5, i + 13, 0);
            i -= GameResources.instance.rowImages[0].getHeight();
            graphics.drawImage(GameResources.instance.rowImages[0], 5, i + 13, 0);
            graphics.drawImage(GameResources.instance.rowImages[1], 5, i + 13, 0);

            Image tileImage = GameResources.instance.fenceTileImage;
            Image capImage = GameResources.instance.fenceEndImage;

            int x = 5 + GameResources.instance.rowImages[1].getWidth() - 7;
            int y = i + 30 - (tileImage.getHeight() / 2);

            while ((x + capImage.getWidth() + 5) < this.rowAnimX) {
                graphics.drawImage(tileImage, x, y, 0);
                x += tileImage.getWidth();
            }
            graphics.drawImage(capImage, x, y, 0);
            this.rowAnimX += 3;

            if (this.rowAnimX > GameCanvas.screenWidth) {
                this.rowAnimX = 20;
                this.newRowAnimating = false;
                this.rowCount++;
            }
        }

        // The top cap image closes the stack above the last row, or above the animating one.
        i -= GameResources.instance.rowImages[2].getHeight();

        graphics.drawImage(GameResources.instance.rowImages[2], 5, i + 13, 0);

        // Upper-grid slot j * 6 + k is drawn on plot row j + 1, shifted down by rowOffset; only
        // rowCount - 1 of its rows are drawn.
        for (j = 0; j < this.rowCount - 1; j++) {
            for (int k = 0; k < 6; k++) {
                this.animals[j * 6 + k].drawBackground(graphics, this.columnX[k], this.rowY[j + 1] + this.rowOffset);
            }
        }

        // Plots are drawn from the highest index down, so lower rows, which sit nearer the bottom
        // of the screen, are painted over the rows behind them.
        for (j = this.plots.length - 1; j >= 0; j--) {
            this.plots[j].drawBackground(graphics, this.columnX[j % 6], this.rowY[j / 6]);
        }

        // Only the selected plot's bird is painted, on top of all plot backgrounds.
        i = selectedIndex[0];
        this.plots[i].paintBird(graphics, this.columnX[i % 6], this.rowY[i / 6]);

        for (i = 0, j = this.workers.size(); i < j; i++) {
            ((Creature) this.workers.elementAt(i)).paint(graphics);
        }

        for (i = 0, j = this.effects.size(); i < j; i++) {
            ((SceneEffect) this.effects.elementAt(i)).paint(graphics);
        }

        // Translating by minus the current translation returns the origin to 0,0, however much
        // translate was applied above.
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        // The header shows the visited player when there is one, or else the local player, at the
        // spot handleInput hit-tests to open a profile.
        if (GameCanvas.worldMap.visitTarget != null) {
            GameCanvas.worldMap.visitTarget.drawItem(graphics, GameCanvas.twoThirdsWidth - 20, 1);
        } else {
            NongTraiHoangCungMidlet.m_myPlayerInfo.drawItem(graphics, GameCanvas.twoThirdsWidth - 20, 1);
        }

        // Two bars cover the screen except for a band around the middle, which widens by 30 px per
        // frame (15 each way). With halfHeight 160, the bars are gone after 11 frames.
        if (this.transitioning) {
            graphics.setColor(1);
            graphics.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.halfHeight - this.fadeOffset);
            graphics.fillRect(0, GameCanvas.halfHeight + this.fadeOffset, GameCanvas.screenWidth, GameCanvas.halfHeight - this.fadeOffset);
            this.fadeOffset += 15;
            if (this.fadeOffset >= GameCanvas.halfHeight) {
                this.fadeOffset = 0;
                this.transitioning = false;
            }
        }

        if (this.showingProgress) {
            Graphics tG = graphics;

            TextUtil.drawText(tG, "" + 0 + "%", GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 2 - 15, 16776960, Graphics.TOP | Graphics.LEFT);
            tG.setColor(0);
            tG.drawRect(GameCanvas.screenWidth / 2 - 50, GameCanvas.screenHeight / 2, 100, 15);
            tG.setColor(14830356);
            tG.fillRect(GameCanvas.screenWidth / 2 - 49, GameCanvas.screenHeight / 2 + 1, -1, 15 - 1);
        }

        // The base class paints last, so whatever it draws lies over the grid and header.
        super.paint(graphics);
    }

    public static void drawNotificationCount(Graphics graphics) {
        // Nothing is drawn when no messages are unread. Otherwise the count text ends at the
        // horizontal centre, and slot image 8 is drawn just to its right.
        if (unreadCount > 0) {
            TextUtil.drawText(graphics, unreadCount + " ", GameCanvas.halfWidth, 15, 16776960, 0, Graphics.VCENTER | Graphics.RIGHT);
            GameResources.instance.drawSlot(graphics, 8, GameCanvas.halfWidth + 2, 3);
        }
    }

    /**
     * Moves the item at the selected slot into the empty slot and returns the new selection.
     */
    private static int swapItems(InventoryItem[] items, int selected, int emptySlot) {
        // Example: selected slot 3 holds item 12 and emptySlot 9 holds -1. Afterwards slot 9 holds
        // 12 with slot 3's sprite and is enabled, slot 3 holds -1 and is disabled, and 9 is
        // returned as the new cursor. Slot 3 keeps its old sprite reference.
        int temp = items[emptySlot].itemId;
        items[emptySlot].itemId = items[selected].itemId;
        items[selected].itemId = temp;
        items[emptySlot].sprite = items[selected].sprite;
        items[emptySlot].enabled = true;
        items[selected].enabled = false;
        return emptySlot;
    }

    public final void handleInput() {
        // Set by any branch that moves the cursor, and used at the end to re-aim the scroll.
        boolean shouldScroll = false;

        // Taps select only once the scroll is within 40 px of its target, so releasing while the
        // view is still easing far does not pick a slot.
        if (GameCanvas.pointerReleasedFlag) {
            if (Math.abs(scrollY - targetScrollY) < 40) {
                int savedPointerY = GameCanvas.pointerY;

                // pointerY is turned into grid coordinates by removing the scroll offset. It is
                // restored afterwards, so the avatar hit test below sees the screen coordinate.
                GameCanvas.pointerY -= scrollY;

                if (this.mode == 1) {
                    int count = this.animals.length;

                    for (int index = 0; index < count; index++) {
                        FishingEffectItem animal = this.animals[index];
                        int column = index % 6;
                        int row = index / 6;
                        // Upper-grid slot index sits on plot row index / 6 + 1, offset by
                        // rowOffset, matching paint.
                        if (GameCanvas.isPointerInRect(this.columnX[column] - animal.offsetX / 2, this.rowY[row + 1] + this.rowOffset - 10, animal.offsetX, animal.minWidth + 10)) {
                            // In move mode, a tap on the moving slot acts as OK, a tap on an empty
                            // slot moves the item there, and a tap on an occupied slot only shows
                            // a message. Outside move mode a tap selects, and a second tap on the
                            // selection acts as OK.
                            if (this.moving) {
                                if (this.selectedIndex[1] == index) {
                                    // Setting keyStateFlags[5] lets the OK branch further down in
                                    // this same call handle the tap.
                                    GameCanvas.keyStateFlags[5] = true;
                                    break;
                                } else if (this.animals[index].itemId == -1) {
                                    this.selectedIndex[1] = swapItems(this.animals, this.selectedIndex[1], index);
                                    shouldScroll = true;
                                    break;
                                } else {
                                    GameCanvas.showMessage("Không di chuyển được đến vị trí này");
                                    break;
                                }
                            } else if (this.selectedIndex[1] == index) {
                                GameCanvas.keyStateFlags[5] = true;
                                break;
                            } else {
                                this.selectedIndex[1] = index;
                                shouldScroll = true;
                                break;
                            }
                        }
                    }
                } else if (this.mode == 0) {
                    int count = this.plots.length;

                    for (int index = 0; index < count; index++) {
                        BirdFeeder plot = this.plots[index];
                        int x = this.columnX[index % 6];
                        int y = this.rowY[index / 6];

                        // The plot's hit box is centred on its column and on rowY raised 10 px,
                        // sized by offsetX and getTotalHeight().
                        if (GameCanvas.isPointerInRect(x - plot.offsetX / 2, y - plot.getTotalHeight() / 2 - 10, plot.offsetX, plot.getTotalHeight())) {
                            if (this.moving) {
                                if (this.selectedIndex[0] == index) {
                                    GameCanvas.keyStateFlags[5] = true;
                                    break;
                                } else {
                                    if (this.plots[index].itemId == -1) {
                                        this.selectedIndex[0] = swapItems(this.plots, this.selectedIndex[0], index);
                                        shouldScroll = true;
                                        break;
                                    } else {
                                        GameCanvas.showMessage("Không di chuyển được đến vị trí này");
                                        break;
                                    }
                                }
                            } else if (this.selectedIndex[0] == index) {
                                GameCanvas.keyStateFlags[5] = true;
                                break;
                            } else {
                                this.selectedIndex[0] = index;
                                shouldScroll = true;
                                break;
                            }
                        }
                    }
                }

                GameCanvas.pointerY = savedPointerY;
            }

            // The avatar box at (twoThirdsWidth - 20, 2) opens the visited player's info, or one's
            // own profile at home.
            if (GameCanvas.worldMap.visitTarget != null) {
                if (GameCanvas.isPointerInRect(GameCanvas.twoThirdsWidth - 20, 2, GameCanvas.worldMap.visitTarget.avatarWidth, GameCanvas.worldMap.visitTarget.avatarHeight)) {
                    PlayerInfoScreen.getInstance().show(GameCanvas.worldMap.visitTarget);
                }
            } else if (GameCanvas.isPointerInRect(GameCanvas.twoThirdsWidth - 20, 2, NongTraiHoangCungMidlet.m_myPlayerInfo.avatarWidth, NongTraiHoangCungMidlet.m_myPlayerInfo.avatarHeight)) {
                openPlayerInfo();
            }
        }

        InventoryItem[] items;

        // Keys act on the active grid. Both arrays hold InventoryItem subclasses, so the search
        // code below serves both.
        if (this.mode == 0) {
            items = this.plots;
        } else {
            items = this.animals;
        }

        // Only one direction or OK is handled per call, and each handled flag is cleared, so one
        // key press acts once.
        if (GameCanvas.keyStateFlags[8]) { // UP

            // In move mode, UP relocates the item to the first empty slot in a higher row. With
            // the cursor at 14 (row 2) and slot 8 the first empty one in row 1, the item moves to
            // 8. Nothing happens when no higher row has room.
            if (this.moving) {
                int currentIndex = this.selectedIndex[this.mode];
                int target = -1;

                // first empty slot in the rows above, nearest row first
                search:
                for (int row = currentIndex / 6 - 1; row >= 0; row--) {
                    for (int column = 0; column < 6; column++) {
                        if (items[row * 6 + column].itemId == -1) {
                            target = row * 6 + column;
                            break search;
                        }
                    }
                }

                if (target != -1) {
                    this.selectedIndex[this.mode] = swapItems(items, this.selectedIndex[this.mode], target);
                    shouldScroll = true;
                }
            } else if (this.selectedIndex[this.mode] >= 6) {
                this.selectedIndex[this.mode] -= 6;
                shouldScroll = true;
            }

            GameCanvas.keyStateFlags[8] = false;
        } else if (GameCanvas.keyStateFlags[2]) { // DOWN

            if (this.moving) {
                int currentIndex = this.selectedIndex[this.mode];
                // This local rowCount comes from the active array's length and hides the field.
                int rowCount = items.length / 6;
                int target = -1;

                // first empty slot in the rows below, nearest row first
                search:
                for (int row = currentIndex / 6 + 1; row < rowCount; row++) {
                    for (int column = 0; column < 6; column++) {
                        if (items[row * 6 + column].itemId == -1) {
                            target = row * 6 + column;
                            break search;
                        }
                    }
                }

                if (target != -1) {
                    this.selectedIndex[this.mode] = swapItems(items, this.selectedIndex[this.mode], target);
                    shouldScroll = true;
                }
            } else if (this.selectedIndex[this.mode] + 6 < items.length) {
                this.selectedIndex[this.mode] += 6;
                shouldScroll = true;
            }

            GameCanvas.keyStateFlags[2] = false;
        } else if (GameCanvas.keyStateFlags[4]) { // LEFT

            if (this.moving) {
                int currentIndex = this.selectedIndex[this.mode];
                int target = -1;

                int i;

                // The scan starts at the cursor itself and goes down. If it runs past 0 without a
                // hit, it wraps and searches from the last slot back toward the cursor. Example
                // with 12 slots, cursor 3 and only slot 10 empty: 3..0 fail, then 11 is occupied
                // and 10 is chosen.
                for (i = currentIndex; i >= 0; i--) {
                    if (items[i].itemId == -1) {
                        target = i;
                        break;
                    }
                }
                if (i < 0) {
                    for (int k = items.length - 1; k > currentIndex; k--) {
                        if (items[k].itemId == -1) {
                            target = k;
                            break;
                        }
                    }
                }

                if (target != -1) {
                    this.selectedIndex[this.mode] = swapItems(items, this.selectedIndex[this.mode], target);
                    shouldScroll = true;
                }
            } else {
                // Outside move mode, LEFT walks the linear index. From column 0 of row 1 (index 6)
                // it goes to index 5, the last column of the row below, and it stops at 0.
                this.selectedIndex[this.mode]--;
                if (this.selectedIndex[this.mode] < 0) {
                    this.selectedIndex[this.mode] = 0;
                }

                shouldScroll = true;
            }

            GameCanvas.keyStateFlags[4] = false;
        } else if (GameCanvas.keyStateFlags[6]) { // RIGHT

            if (this.moving) {
                int currentIndex = this.selectedIndex[this.mode];
                int arrayLength = items.length;
                int target = -1;

                int j;

                // Mirror of LEFT: the scan runs from the cursor to the end, then wraps from 0 up
                // to just before the cursor.
                for (j = currentIndex; j < arrayLength; j++) {
                    if (items[j].itemId == -1) {
                        target = j;
                        break;
                    }
                }
                if (j >= arrayLength) {
                    for (int k = 0; k < currentIndex; k++) {
                        if (items[k].itemId == -1) {
                            target = k;
                            break;
                        }
                    }
                }

                if (target != -1) {
                    this.selectedIndex[this.mode] = swapItems(items, this.selectedIndex[this.mode], target);
                    shouldScroll = true;
                }
            } else {
                // RIGHT walks the index forward and stops at the last slot.
                this.selectedIndex[this.mode]++;
                if (this.selectedIndex[this.mode] >= items.length) {
                    this.selectedIndex[this.mode] = items.length - 1;
                }

                shouldScroll = true;
            }

            GameCanvas.keyStateFlags[6] = false;
        } else if (GameCanvas.keyStateFlags[5]) { // OK
            // While needsRefresh is set, OK only runs functionsButton's action.
            if (this.needsRefresh) {
                this.functionsButton.action.execute();
            } else if (this.mode == 1) {
                if (this.moving) {
                    // Ending a move: a changed position goes to NetworkSender as
                    // (previousSelected, current). An unchanged one just leaves move mode and
                    // disables the slot locally.
                    if (this.previousSelected != this.selectedIndex[1]) {
                        NetworkSender.getInstance().sendMoveAnimal(this.previousSelected, this.selectedIndex[1]);
                    } else {
                        this.moving = false;
                        this.animals[this.selectedIndex[1]].enabled = false;
                    }

                    shouldScroll = true;
                } else {
                    FishingEffectItem animal;
                    Vector menuOptions;

                    // An empty upper slot offers decorateButton, or runs its action at once when
                    // harvestFlag is set; an occupied one offers storePlotButton and moveButton.
                    if ((animal = this.animals[this.selectedIndex[1]]).itemId == -1) {
                        if (this.harvestFlag) {
                            this.decorateButton.action.execute();
                        } else {
                            (menuOptions = new Vector()).addElement(this.decorateButton);
                            GameCanvas.choicePopup.show(menuOptions, GameCanvas.halfWidth, GameCanvas.screenHeight - 65, 32);
                        }
                    } else {
                        (menuOptions = new Vector()).addElement(this.storePlotButton);
                        menuOptions.addElement(this.moveButton);
                        GameCanvas.choicePopup.show(menuOptions, GameCanvas.halfWidth, GameCanvas.screenHeight - 65, 32);
                    }
                }
            } else if (this.mode == 0) {
                Vector menuOptions;

                if (this.moving) {

                    if (this.previousSelected != this.selectedIndex[0]) {
                        NetworkSender.getInstance().sendMovePlot(this.previousSelected, this.selectedIndex[0]);
                    } else {
                        this.moving = false;
                        this.plots[this.selectedIndex[0]].enabled = false;
                    }

                    shouldScroll = true;
                } else {
                    BirdFeeder plot = this.plots[this.selectedIndex[0]];

                    // The first two branches, for an empty slot and for a slot with birdState.id
                    // -1, apply only in one's own garden.
                    if (plot.itemId == -1 && GameCanvas.worldMap.ownerId == NongTraiHoangCungMidlet.m_myPlayerInfo.id) {
                        if (this.plantFlag) {
                            this.grazeButton.action.execute();
                        } else {
                            (menuOptions = new Vector()).addElement(this.grazeButton);
                            GameCanvas.choicePopup.show(menuOptions, GameCanvas.halfWidth, GameCanvas.screenHeight - 65, 32);
                        }
                    } else if (plot.birdState.id == -1 && GameCanvas.worldMap.ownerId == NongTraiHoangCungMidlet.m_myPlayerInfo.id) {

                        if (this.flowerFlag) {
                            this.flowerButton.action.execute();
                        } else {
                            (menuOptions = new Vector()).addElement(this.flowerButton);

                            menuOptions.addElement(this.moveAnimalButton);
                            menuOptions.addElement(this.upgradeButton);
                            menuOptions.addElement(this.storeAnimalButton);
                            GameCanvas.choicePopup.show(menuOptions, GameCanvas.halfWidth, GameCanvas.screenHeight - 65, 32);
                        }
                    } else if (plot.birdState.id >= 0) {
                        menuOptions = new Vector();

                        if (GameCanvas.worldMap.ownerId == NongTraiHoangCungMidlet.m_myPlayerInfo.id) {
                            // The options depend on birdState.state (-52, -51, -50, -49) and on
                            // birdReady; a set flag replaces the popup with that button's action.
                            boolean dry = plot.birdState.birdReady;

                            switch (plot.birdState.state) {
                                case -52:
                                    if (dry) {
                                        if (this.waterFlag) {
                                            this.waterButton.action.execute();
                                            break;
                                        }
                                        // The two-thirds test uses integer maths. With
                                        // totalGrowTime 90 the threshold is (90 << 1) / 3 = 60, so
                                        // 45 seconds offers water and till, while 75 goes on to
                                        // fertilize.
                                        if (plot.birdState.totalGrowTimeSeconds <= (plot.birdState.totalGrowTime << 1) / 3) {
                                            menuOptions.addElement(this.waterButton);
                                            menuOptions.addElement(this.tillButton);
                                            break;
                                        }
                                        if (this.fertilizeFlag) {
                                            this.fertilizeButton.action.execute();
                                            break;
                                        }
                                        // Falls out of the if into the fertilize and till
                                        // additions below, giving water, fertilize and till.
                                        menuOptions.addElement(this.waterButton);
                                    } else {
                                        if (plot.birdState.totalGrowTimeSeconds <= (plot.birdState.totalGrowTime << 1) / 3) {
                                            menuOptions.addElement(this.waterButton);
                                            menuOptions.addElement(this.tillButton);
                                            break;
                                        }
                                        if (this.fertilizeFlag) {
                                            this.fertilizeButton.action.execute();
                                            break;
                                        }
                                    }
                                    menuOptions.addElement(this.fertilizeButton);
                                    menuOptions.addElement(this.tillButton);
                                    break;
                                // Flags are checked in the order water (only when birdReady),
                                // pest, feed; the first one set runs, and otherwise the buttons go
                                // into the popup.
                                case -51:
                                    if (dry) {
                                        if (this.waterFlag) {
                                            this.waterButton.action.execute();
                                            break;
                                        } else if (this.pestFlag) {
                                            this.pestButton.action.execute();
                                            break;
                                        } else if (this.feedFlag) {
                                            this.feedButton.action.execute();
                                            break;
                                        } else {
                                            menuOptions.addElement(this.waterButton);
                                            menuOptions.addElement(this.feedButton);
                                            menuOptions.addElement(this.pestButton);
                                            menuOptions.addElement(this.tillButton);
                                            break;
                                        }
                                    } else if (this.pestFlag) {
                                        this.pestButton.action.execute();
                                        break;
                                    } else if (this.feedFlag) {
                                        this.feedButton.action.execute();
                                        break;
                                    } else {
                                        menuOptions.addElement(this.feedButton);
                                        menuOptions.addElement(this.pestButton);
                                        menuOptions.addElement(this.tillButton);
                                        break;
                                    }
                                // No menu here: the harvest request for the selected slot is sent
                                // directly.
                                case -50:
                                    NetworkSender.getInstance().sendHarvest(this.selectedIndex[0]);
                                    break;
                                // Runs tillButton's action without a menu.
                                case -49:
                                    this.tillButton.action.execute();
                                    break;
                                default:
                                    break;
                            }
                        } else if (plot.birdState.state != -52) {
                            menuOptions.addElement(this.feedButton);
                            menuOptions.addElement(this.pestButton);
                        }

                        // An empty option list, as after a direct action or a harvest, opens no
                        // popup.
                        if (menuOptions.size() > 0) {
                            GameCanvas.choicePopup.show(menuOptions, GameCanvas.halfWidth, GameCanvas.screenHeight - 65, 32);
                        }
                    }
                }
            }

            GameCanvas.keyStateFlags[5] = false;
        }

        // Re-aims the scroll at the cursor's row, using the same limits as updateScroll. In mode 1
        // the row is one higher because the upper grid sits on the next plot row, so upper slot 7
        // targets rowY[2].
        if (shouldScroll) {
            targetScrollY = Math.min(Math.max(GameCanvas.screenHeight - this.rowY[this.selectedIndex[this.mode] / 6 + this.mode], GameCanvas.halfHeight), this.totalHeight - GameCanvas.halfHeight) - GameCanvas.halfHeight;
        }

        super.handleInput();
    }

    /**
     * Applies a server result to a plot slot. itemId -1 returns the slot's item to stock category
     * 1 and empties the slot. Any other id takes one item from category 1 and places it, clearing
     * whatever grows there (birdState.id -1); category 1 is the one giftItem resolves with
     * findPot.
     */
    public final void setPlotItem(short plotIndex, short itemId) {
        if (itemId == -1) {
            ItemDataStore.getInstance().addStock(1, this.plots[plotIndex].itemId, 1);
            this.plots[plotIndex].itemId = -1;
            return;
        }
        ItemDataStore.getInstance().removeStock(1, itemId, 1);
        this.plots[plotIndex].birdState.id = -1;
        this.plots[plotIndex].sprite = ItemDataStore.getInstance().findPot(itemId);
        this.plots[plotIndex].itemId = itemId;
    }

    /**
     * Same pattern for the upper grid, using stock category 3, which findToy resolves.
     */
    public final void setAnimalItem(short plotIndex, short itemId) {
        if (itemId == -1) {
            ItemDataStore.getInstance().addStock(3, this.animals[plotIndex].itemId, 1);
            this.animals[plotIndex].itemId = -1;
            return;
        }
        this.animals[plotIndex].itemId = itemId;
        this.animals[plotIndex].sprite = ItemDataStore.getInstance().findToy(itemId);
        ItemDataStore.getInstance().removeStock(3, itemId, 1);
    }

    /**
     * flowerId -1 plays effect 0 above the slot, resets the plot and calls startEating. Any other
     * id takes one flower from category 0 and loads it into the plot with the given type.
     */
    public final void setPlotFlower(short plotIndex, short flowerId, short type) {
        if (flowerId == -1) {
            int plotCol = plotIndex % 6;
            int plotRow = plotIndex / 6;
            Effect effect = new Effect();

            effect.start(0, this.columnX[plotCol] - 10, this.rowY[plotRow] - 40);
            this.effects.addElement(effect);
            this.plots[plotIndex].reset();
            this.plots[plotIndex].startEating();
            return;
        }
        ItemDataStore.getInstance().removeStock(0, flowerId, 1);
        FlowerInfo flower = ItemDataStore.getInstance().findFlower(flowerId);

        this.plots[plotIndex].birdState.sprite = flower;
        this.plots[plotIndex].load(flower, type);
    }

    /**
     * On acceptance the player is marked as a friend and added to spareList at most once, and only
     * if that list exists.
     */
    public static void handleFriendRequest(PlayerData player, boolean accepted) {
        if (accepted) {
            GameCanvas.showMessage(player.name + " đã nhận lời kết nghĩa");
            player.friend = true;
            if (ItemDataStore.getInstance().spareList != null && !ItemDataStore.getInstance().spareList.contains(player)) {
                ItemDataStore.getInstance().spareList.addElement(player);
            }
        } else {
            GameCanvas.showMessage(player.name + " không đồng ý");
        }
    }

    /**
     * Shows a confirmation whose yes-action is a ResetGameAction.
     */
    public final void askForMoney() {
        GameCanvas.showConfirm("Không đủ tiền.Bạn có muốn nạp thêm tiền?", new ResetGameAction(this));
    }

    /**
     * tabIndex 1 disables a plot slot and tabIndex 3 an upper slot, the same numbers as their
     * stock categories; every call leaves move mode.
     */
    public final void clearMoving(int tabIndex, short animalIndex) {
        if (tabIndex == 1) {
            this.plots[animalIndex].enabled = false;
        } else if (tabIndex == 3) {
            this.animals[animalIndex].enabled = false;
        }

        this.moving = false;
    }

    /**
     * Sets the plot's remaining time, updates its timer with itemId and uses up one item of
     * category 5 (fertilizer in giftItem's mapping). It then plays effect 2 with a ten-drop rain
     * above the slot.
     */
    public final void applyItem(short animalIndex, short duration, short itemId, short itemType) {
        BirdFeeder plot = this.plots[animalIndex];

        plot.birdState.remainingTime = duration;
        plot.birdState.updateTimer(itemId);
        ItemDataStore.getInstance().removeStock(5, itemType, 1);

        int plotCol = animalIndex % 6;
        int plotRow = animalIndex / 6;
        Effect effect = new Effect();

        effect.start(2, this.columnX[plotCol] + 8, this.rowY[plotRow] - 50);
        RainEffect rain = new RainEffect();

        rain.dropCount = 10;
        rain.initSingleDrop(this.columnX[plotCol], this.rowY[plotRow] - 50, 0, 3);
        this.effects.addElement(effect);
        this.effects.addElement(rain);
    }

    /**
     * Negative counts are clamped to 0 before being added as money. expGain is what gets credited;
     * rewardExp is only displayed, in a second text 10 px right of and below the first.
     */
    public final void collectCrop(short animalIndex, int itemCount, int expGain, int rewardExp) {
        if (itemCount < 0) {
            itemCount = 0;
        }

        NongTraiHoangCungMidlet.m_myPlayerInfo.addMoney(itemCount, 0);
        addExperience(expGain);
        this.plots[animalIndex].resetDrops();

        int plotCol = animalIndex % 6;
        int plotRow = animalIndex / 6;
        FloatingText text1 = new FloatingText();

        text1.show("+" + itemCount, this.columnX[plotCol], this.rowY[plotRow] - 20, 16776960, 0);
        this.effects.addElement(text1);
        FloatingText text2 = new FloatingText();

        text2.show("+" + rewardExp, this.columnX[plotCol] + 10, this.rowY[plotRow] - 10, 65280, 0);
        this.effects.addElement(text2);
    }

    /**
     * On a level-up, an Admin message is posted and counted as unread with a timestamp; stats are
     * refreshed either way.
     */
    private static void addExperience(int exp) {
        if (NongTraiHoangCungMidlet.m_myPlayerInfo.addExperience(exp)) {
            ChatScreen2.getInstance().addIncomingMessage(-9999, "Admin", "Chúc mừng bạn đã được lên cấp " + NongTraiHoangCungMidlet.m_myPlayerInfo.getLevel(), "", false);
            unreadCount++;
            messageTimes[unreadCount % messageTimes.length] = System.currentTimeMillis();
        }
        NongTraiHoangCungMidlet.m_myPlayerInfo.refreshStats();
    }

    public static void openPlayerInfo() {
        ProfileScreen.getInstance().show(NongTraiHoangCungMidlet.m_myPlayerInfo);
    }

    /**
     * Positive coins are credited, with a text, rain effect 2 and startEating. Exactly 0 shows a
     * message in a different colour, and negative values change nothing.
     */
    public final void harvestReady(short animalIndex, int coins) {
        int plotCol = animalIndex % 6;
        int plotRow = animalIndex / 6;
        FloatingText text;
        RainEffect rain;

        if (coins > 0) {
            NongTraiHoangCungMidlet.m_myPlayerInfo.addMoney(coins, 0);
            (text = new FloatingText()).show("+" + coins, this.columnX[plotCol], this.rowY[plotRow] - 20, 16776960, 0);
            (rain = new RainEffect()).initSingleDrop(this.columnX[plotCol], this.rowY[plotRow] - 50, 2, 3);
            this.effects.addElement(text);
            this.effects.addElement(rain);
            this.plots[animalIndex].startEating();
            NongTraiHoangCungMidlet.m_myPlayerInfo.refreshStats();
        } else if (coins == 0) {
            (text = new FloatingText()).show("Hết rồi", this.columnX[plotCol] - 20, this.rowY[plotRow] - 20, 16711680, 0);
            this.effects.addElement(text);
        }
    }

    /**
     * The pot found with findPot(animalIndex) is used by both cases. Action 0 asks for
     * confirmation, naming feedCost coins and duration units of food coinCost, and passes
     * plantType (the plot slot) to SelectOptionAction. Action 1 charges feedCost, sets the plot's
     * level and sprite, removes duration units of food coinCost from category 4 and plays an orbit
     * effect; any other action shows an error.
     */
    public final void upgradeAnimal(byte action, short plantType, short animalIndex, int feedCost, short coinCost, short duration) {
        StatUpgradeItem upgrade = ItemDataStore.getInstance().findPot(animalIndex);

        switch (action) {
            case 0:

                FoodInfoPanel food = ItemDataStore.getInstance().findFood(coinCost);

                GameCanvas.showConfirm(
                        "Nâng cấp " + upgrade.name + " cần " + MenuButton.formatNumber(feedCost) + "Coin" + " và" + duration + " " + food.name,
                        new SelectOptionAction(this, plantType));
                return;

            case 1:

                NongTraiHoangCungMidlet.m_myPlayerInfo.subtractMoney(feedCost, 0);
                BirdFeeder plot = this.plots[plantType];

                plot.setLevel(animalIndex);
                plot.sprite = upgrade;
                ItemDataStore.getInstance().removeStock(4, coinCost, duration);

                int plotCol = plantType % 6;
                int plotRow = plantType / 6;
                OrbitEffect orbit = new OrbitEffect();

                orbit.setPosition(this.columnX[plotCol], this.rowY[plotRow]);
                this.effects.addElement(orbit);
                return;

            default:

                GameCanvas.showMessage("Có lỗi xảy ra");

        }
    }

    /**
     * Clears the plot's birdType and returns one unit of category 4 item duration to stock.
     */
    public final void clearPlotFlag(short animalIndex, short duration) {
        this.plots[animalIndex].birdState.birdType = -1;
        ItemDataStore.getInstance().addStock(4, duration, 1);
    }

    /**
     * For currencyType 2, the first creature whose id equals animalIndex stops being hungry, and
     * one of its item is taken from category 4. Experience comes from feedAmount while the text
     * shows rewardExp, and the text goes to FishListScene, not to this screen's effects.
     */
    public final void feedAnimal(short animalIndex, short currencyType, int feedAmount, short rewardExp) {
        if (currencyType == 2) {
            int size = this.workers.size();

            for (int i = 0; i < size; i++) {
                Creature creature;

                if ((creature = (Creature) this.workers.elementAt(i)).id == animalIndex) {
                    creature.hungry = false;
                    ItemDataStore.getInstance().removeStock(4, creature.itemId, 1);
                    break;
                }
            }
        }

        addExperience(feedAmount);

        FloatingText text = new FloatingText();

        text.show("+" + rewardExp + "exp", GameCanvas.halfWidth, GameCanvas.halfHeight, 65280, 0);
        FishListScene.getInstance().addEffect(text);
    }

    /**
     * For rewardType 2, the reward is the fertilizer of the bird found with plotIndex, and
     * rewardAmount of it is added to category 5. Every creature with that id, not just the first,
     * gets level 0.
     */
    public final void applyFlowerReward(short plotIndex, short rewardType, int rewardAmount, int feedAmount, short rewardExp) {
        String rewardName = "";

        if (rewardType == 2) {
            BirdInfoItem bird = ItemDataStore.getInstance().findBird(plotIndex);

            rewardName = ItemDataStore.getInstance().findFertilizer(bird.breedId).name;
            ItemDataStore.getInstance().addStock(5, bird.breedId, rewardAmount);

            int size = this.workers.size();

            for (int i = 0; i < size; i++) {
                Creature creature;

                if ((creature = (Creature) this.workers.elementAt(i)).id == plotIndex) {
                    creature.level = 0;
                }
            }
        }

        addExperience(feedAmount);

        FloatingText rewardMsg = new FloatingText();

        rewardMsg.show("+" + rewardAmount + " " + rewardName, GameCanvas.halfWidth, GameCanvas.halfHeight + 10, 16776960, 0);
        FishListScene.getInstance().addEffect(rewardMsg);
        FloatingText exp = new FloatingText();

        exp.show("+" + rewardExp + "exp", GameCanvas.halfWidth, GameCanvas.halfHeight, 65280, 0);
        FishListScene.getInstance().addEffect(exp);
    }

    /**
     * currencyType 0 only asks for confirmation and leaves money untouched; any other value
     * charges the price and reports success with a ResetAndCloseAction.
     */
    public final void unlockCloud(int currencyType, int price) {
        if (currencyType == 0) {
            GameCanvas.showConfirm("Giá của viên ngọc là " + MenuButton.formatNumber(price) + " " + "Coin" + " Bạn có muốn mua ",
                    new AdvanceStageAction(this));
            return;
        }

        NongTraiHoangCungMidlet.m_myPlayerInfo.subtractMoney(price, 0);
        GameCanvas.showMessage("Bạn đã mở thành công tầng mây mới", new ResetAndCloseAction(this));
    }

    /**
     * Adds a chat message from another user.
     */
    public static void addChatMessage(int msgId, String senderName, String msgContent, String arg3) {
        // A message counts as unread only when the chat screen is not current; receiving one while
        // it is current resets the count to 0.
        ChatScreen2.getInstance().addIncomingMessage(msgId, senderName, msgContent, arg3, true);
        if (GameCanvas.currentScene != ChatScreen2.getInstance()) {
            unreadCount++;
            messageTimes[unreadCount % messageTimes.length] = System.currentTimeMillis();
            return;
        }
        unreadCount = 0;
    }

    /**
     * Hands the mission data to SessionManager without help or claim buttons, then closes the
     * dialog.
     */
    public static void showMissionDialog(short missionProgress, Vector missions, short reward, short targetAmount, short goal, Vector rewards) {
        SessionManager.getInstance().show("Nhiệm vụ " + missionProgress, missions, rewards, reward, targetAmount, goal, null, null);
        GameCanvas.closeDialog();
    }

    /**
     * Each listed item is added to stock before the dialog appears, so the OK button's
     * LevelUpAction runs after the stock already includes them.
     */
    public final void showItemList(short coins, short diamonds, short prev, short cur, Vector items, int nextVal) {
        int sz = items.size();
        for (int i = 0; i < sz; i++) {
            InventoryItem item = (InventoryItem) items.elementAt(i);
            ItemDataStore.getInstance().addStock(item.kind, item.id, item.count);
        }

        LevelUpAction nextAction = new LevelUpAction(this, diamonds, prev, nextVal);
        MenuButton confirmItem = new MenuButton("OK", nextAction);

        GameCanvas.showListDialog(coins, diamonds, prev, cur, items, confirmItem);
    }

    /**
     * currencyType 2 is labelled Ruby and any other type Coin. addMoney receives currencyType - 1,
     * so type 1 goes to slot 0 and type 2 to slot 1.
     */
    public final void addCurrency(byte currencyType, int coinAmount) {
        String currencyName = "Coin";

        if (currencyType == 2) {
            currencyName = "Ruby";
        }

        String coinStr = MenuButton.formatNumber(coinAmount);

        NongTraiHoangCungMidlet.m_myPlayerInfo.addMoney(coinAmount, currencyType - 1);
        FloatingText text = new FloatingText();

        text.show("+" + coinStr, GameCanvas.halfWidth, GameCanvas.halfHeight, 16776960, 0);
        this.effects.addElement(text);
        ChatScreen2.getInstance().addIncomingMessage(-9999, "Admin", "Bạn vừa nạp " + coinStr + " " + currencyName + " vào tài khoản", "", false);
        unreadCount++;
        messageTimes[unreadCount % messageTimes.length] = System.currentTimeMillis();
    }

    /**
     * The previous journal Vector is emptied before being replaced, and FishListScene shows the
     * new one.
     */
    public static void showJournal(Vector vector) {
        GameCanvas.closeDialog();
        if (ItemDataStore.getInstance().journal != null) {
            ItemDataStore.getInstance().journal.removeAllElements();
            ItemDataStore.getInstance().journal = null;
        }
        ItemDataStore.getInstance().journal = vector;
        FishListScene.getInstance().setItems(vector);
        FishListScene.getInstance().showDialog("Nhật ký", null, null);
    }

    /**
     * level -1 means no mission is left. Otherwise a claim button is passed on, with a short label
     * on screens 160 px wide or less, or, once claimed, a help button reachable through
     * getHelpButton. helpButton is reset first so an older one is not reused.
     */
    public final void showDailyMissions(byte level, int stage, int growth, int currency, int rows, int cols, Vector remaining, boolean isClaimed, Vector rewards, int mission) {
        GameCanvas.closeDialog();
        if (level != -1) {
            MenuButton rewardItem;

            rewardItem = null;
            this.helpButton = null;
            if (!isClaimed) {
                rewardItem = new MenuButton(GameCanvas.screenWidth > 160 ? "Nhận nhiệm vụ" : "Nhận NV", new RewardClaimAction(this, rows, cols));
            } else {
                this.helpButton = new MenuButton("Cứu trợ", new MissionHintAction(this, mission));
            }
            SessionManager.getInstance().show("Nhiệm vụ mỗi ngày " + level, rewards, remaining, stage, growth, currency, this.helpButton, rewardItem);
            return;
        }
        GameCanvas.showMessage("Bạn đã hoàn thành hết nhiệm vụ trong ngày!");
    }

    /**
     * Shows a success message whose confirmation runs SaveAndEnterFarmAction with stage and
     * growth.
     */
    public final void claimMission(int stage, int growth) {
        GameCanvas.showMessage("Nhận nhiệm vụ thành công", new SaveAndEnterFarmAction(this, stage, growth));
    }

    /**
     * An existing chat tab marked blocked for this player suppresses the invite; otherwise a
     * system tab is added and counted as unread.
     */
    public static void handleFriendInvite(PlayerData player) {
        ChatScreen chat;

        if ((chat = ChatScreen2.getInstance().findTabById(player.id)) != null && chat.blocked) {
            return;
        }
        ChatScreen2.getInstance().addSystemTab(player.id, player.name, "Chào bạn, cho mình làm quen với bạn nhé", "", false);
        unreadCount++;
        messageTimes[unreadCount % messageTimes.length] = System.currentTimeMillis();
    }

    /**
     * tabIndex selects the lookup, and the same number is the stock category credited: 0
     * findFlower, 1 findPot, 2 findBird, 3 findToy, 4 findFood, 5 findFertilizer, 6 findPet, 7
     * findAvatar, 8 findFish. An unknown tab uses a fresh InventoryItem only for its name.
     */
    public static void giftItem(String senderName, byte tabIndex, int quantity, int itemId) {
        ListItem giftedItem;

        switch (tabIndex) {
            case 0:
                giftedItem = ItemDataStore.getInstance().findFlower(itemId);
                break;
            case 1:
                giftedItem = ItemDataStore.getInstance().findPot(itemId);
                break;
            case 2:
                giftedItem = ItemDataStore.getInstance().findBird(itemId);
                break;
            case 3:
                giftedItem = ItemDataStore.getInstance().findToy(itemId);
                break;
            case 4:
                giftedItem = ItemDataStore.getInstance().findFood(itemId);
                break;
            case 5:
                giftedItem = ItemDataStore.getInstance().findFertilizer(itemId);
                break;
            case 6:
                giftedItem = ItemDataStore.getInstance().findPet(itemId);
                break;
            case 7:
                giftedItem = ItemDataStore.getInstance().findAvatar(itemId);
                break;
            case 8:
                giftedItem = ItemDataStore.getInstance().findFish(itemId);
                break;
            default:
                giftedItem = new InventoryItem();
                break;
        }

        String itemName = giftedItem.name;

        ItemDataStore.getInstance().addStock(tabIndex, itemId, quantity);
        ChatScreen2.getInstance().addIncomingMessage(-9999, "Admin", "Bạn vừa được tặng " + quantity + " " + itemName + " từ " + senderName, "", false);
        unreadCount++;
        messageTimes[unreadCount % messageTimes.length] = System.currentTimeMillis();
    }

    /**
     * Charges amount from money slot 1 and removes extra units of item statusFlag from category
     * currencyId.
     */
    public static void grantItem(int amount, short currencyId, short statusFlag, int extra) {
        NongTraiHoangCungMidlet.m_myPlayerInfo.subtractMoney(amount, 1);
        ItemDataStore.getInstance().removeStock(currencyId, statusFlag, extra);
    }

    /**
     * Clears birdReady on every ready plot and plays effect 1 plus a 60-frame rain there. Because
     * collectReadyIndices requires birdReady, a second call right after finds nothing.
     */
    public final void markPlotsReady() {
        Vector plots = collectReadyIndices(this.plots);

        for (int i = 0; i < plots.size(); i++) {
            int plotIndex = Integer.parseInt(plots.elementAt(i).toString());

            this.plots[plotIndex].birdState.birdReady = false;

            int plotCol = this.columnX[plotIndex % 6];
            int plotRow = this.rowY[plotIndex / 6];
            Effect rainEffect = new Effect();

            rainEffect.start(1, plotCol + 10, plotRow - 50);
            this.effects.addElement(rainEffect);
            RainEffect r1 = new RainEffect();

            r1.dropCount = 10;
            r1.lifeFrames = 60;
            r1.setPosition(plotCol, plotRow - 50);
            this.effects.addElement(r1);
        }
    }

    /**
     * From here on, static accessors let other classes read and write this screen's private state;
     * each setter returns the value it stored.
     */
    static boolean setNeedsRefresh(FarmScreen screen, boolean needsRefresh) {
        screen.needsRefresh = needsRefresh;
        return needsRefresh;
    }

    static void resetFlags(FarmScreen screen) {
        screen.clearFlags();
    }

    static int setPendingLevel(FarmScreen screen, int value) {
        screen.pendingLevel = value;
        return value;
    }

    static MenuButton getFunctionsButton(FarmScreen screen) {
        return screen.functionsButton;
    }

    static MenuButton getChooseButton(FarmScreen screen) {
        return screen.chooseButton;
    }

    static boolean setHarvestFlag(FarmScreen screen, boolean harvestFlag) {
        screen.harvestFlag = harvestFlag;
        return harvestFlag;
    }

    static int setPendingIndex(FarmScreen screen, int value) {
        screen.pendingIndex = value;
        return value;
    }

    static boolean setMoving(FarmScreen screen, boolean moving) {
        screen.moving = moving;
        return moving;
    }

    static MenuButton getHarvestButton(FarmScreen screen) {
        return screen.harvestButton;
    }

    static MenuButton getWaterPlantButton(FarmScreen screen) {
        return screen.waterPlantButton;
    }

    static MenuButton getLoanButton(FarmScreen screen) {
        return screen.loanButton;
    }

    static MenuButton getCloseButton(FarmScreen screen) {
        return screen.closeButton;
    }

    /**
     * Always clears showingProgress, whatever value is passed.
     */
    static boolean hideProgress(FarmScreen screen, boolean value) {
        screen.showingProgress = false;
        return false;
    }

    static MenuButton getFeedButton(FarmScreen screen) {
        return screen.feedButton;
    }

    static MenuButton getPestButton(FarmScreen screen) {
        return screen.pestButton;
    }

    /**
     * The enable accessors ignore their argument and always store true; in this class only
     * clearFlags sets these flags back to false.
     */
    static boolean enableWaterFlag(FarmScreen screen, boolean value) {
        screen.waterFlag = true;
        return true;
    }

    static boolean isFertilizeFlag(FarmScreen screen) {
        return screen.fertilizeFlag;
    }

    static int getPendingStock(FarmScreen screen) {
        return screen.pendingStock;
    }

    static boolean enableFertilizeFlag(FarmScreen screen, boolean value) {
        screen.fertilizeFlag = true;
        return true;
    }

    static int setPendingStock(FarmScreen screen, int value) {
        screen.pendingStock = value;
        return value;
    }

    static boolean setFlowerFlag(FarmScreen screen, boolean flowerFlag) {
        screen.flowerFlag = flowerFlag;
        return flowerFlag;
    }

    static int setPendingPrice(FarmScreen screen, int value) {
        screen.pendingPrice = value;
        return value;
    }

    static boolean enablePestFlag(FarmScreen screen, boolean value) {
        screen.pestFlag = true;
        return true;
    }

    static boolean isHarvestFlag(FarmScreen screen) {
        return screen.harvestFlag;
    }

    static int getPendingIndex(FarmScreen screen) {
        return screen.pendingIndex;
    }

    static boolean isFlowerFlag(FarmScreen screen) {
        return screen.flowerFlag;
    }

    static int getPendingPrice(FarmScreen screen) {
        return screen.pendingPrice;
    }

    static boolean isPlantFlag(FarmScreen screen) {
        return screen.plantFlag;
    }

    static int getPendingLevel(FarmScreen screen) {
        return screen.pendingLevel;
    }

    static boolean enablePlantFlag(FarmScreen screen, boolean value) {
        screen.plantFlag = true;
        return true;
    }

    static boolean enableFeedFlag(FarmScreen screen, boolean value) {
        screen.feedFlag = true;
        return true;
    }

    /**
     * Null unless the last showDailyMissions call built a help button.
     */
    static MenuButton getHelpButton(FarmScreen screen) {
        return screen.helpButton;
    }

    static {
        int[] colors = {9825002, 9759223, 4835306, 2672872};
        int[][] sizes = {{8, 4}, {17, 9}, {25, 13}, {33, 17}};
        instance = null;
    }
}
