/*
 * Runs the scrollable overview map. The constructor paints a fixed 320 by 320 map once into an
 * off-screen image. update turns pointer drags into scroll targets, paint eases the scroll toward
 * those targets and draws the map with a bobbing label over the selected region, and handleInput
 * changes the selected region by tap or key. In dispatchMode the selected region decides which
 * dialog opens or which server request is sent. The other methods build the shop, warehouse, list
 * and confirmation dialogs those regions lead to, and apply money and stock changes to the shared
 * player and item stores.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameCanvas;
import main.NongTraiHoangCungMidlet;

public final class Player
   extends BaseScreen {

   private MenuButton exitCommand;
   private MenuButton chooseCommand;
   private MenuButton menuCommand;
   private MenuButton backCommand;
   /**
    * Static, so the selection outlives any one instance; it starts at 3 and holds 0 to 6, the
    * index into both regions and mapLabels.
    */
   private static int selectedRegion = 3;
   private static final String[] mapLabels = new String[]{
      "Cửa hàng", "Khu Vui chơi",
      "Bảng xếp hạng", "Ao cá", "Vương Quốc",
      "Chuồng thú", "Trồng trọt"
   };
   /**
    * Tap areas in map coordinates (x, y, width, height), one per label and in the same order as
    * mapLabels; the switch in dispatchMode uses the same indices.
    */
   private Cloud[]
      regions;
   /**
    * Vertical bob of the region label; update alternates it between 2 and 0.
    */
   private int bobOffset;
   private int tickCounter;
   private Image mapImage;
   public int subMode;
   public PlayerData visitTarget;
   public int ownerId;
   public int pendingAction;
   private int mapHeight;
   private int mapWidth;
   /**
    * limitX and limitY bound the scroll in paint; forceX and forceY hold the pull of the last
    * easing step.
    */
   private int limitX, limitY, forceX, forceY;
   private static Player instance;

   public Player() {
      this.bobOffset = 2;
      this.tickCounter = 0;
      this.subMode = -1;
      this.visitTarget = null;
      this.mapHeight = 320;
      this.mapWidth = 320;
      this.regions = new Cloud[7];
      this.regions[0] = new Cloud(4, 108, 80, 75);
      this.regions[1] = new Cloud(114, 22, 90, 100);
      this.regions[2] = new Cloud(112, 124, 90, 80);
      this.regions[3] = new Cloud(166, 234, 100, 60);
      this.regions[4] = new Cloud(12, 11, 84, 63);
      this.regions[5] = new Cloud(241, 11, 73, 66);
      this.regions[6] = new Cloud(249, 108, 70, 85);
      this.exitCommand =
         new MenuButton("Thoát", new ExitConfirmAction(this));
      // The right button is left empty here and chosen in enter, once it is known whether another
      // player's map is being visited.
      this.rightButton = null;
      this.chooseCommand = new MenuButton("Chọn", new BackAction(this));
      this.menuCommand = new MenuButton("Menu", new OpenMenuAction(this));
      this.backCommand = new MenuButton("Về nhà", new RetryAction(this));
      // The whole map is drawn once into this mutable image, so paint only has to copy it each
      // frame.
      this.mapImage = Image.createImage(this.mapWidth, this.mapHeight);
      Graphics graphics;
      (graphics = this.mapImage.getGraphics()).setColor(14929013);
      graphics.fillRect(0, 0, this.mapWidth, this.mapHeight);
      Image image = GameResources.instance.skyCorner;
      graphics.drawImage(image, this.mapWidth - image.getWidth(), 0, 0);
      graphics.drawImage(GameResources.instance.bgTopLeft, 0, 0, 0);
      graphics.drawImage(GameResources.instance.bgLeft, 0, 117, 0);
      graphics.drawImage(GameResources.instance.bgRight, 226, 110, 0);
      graphics.drawImage(GameResources.instance.bgMid, 65, 33, 0);
      image = GameResources.instance.bush;
      graphics.drawImage(image, 0, 0, 0);
      graphics.drawImage(image, 54, 17, 0);
      graphics.drawImage(image, 13, 45, 0);
      image = GameResources.instance.tree;
      graphics.drawImage(image, 188, 1, 0);
      graphics.drawImage(image, 141, -25, 0);
      graphics.drawImage(image, 94, -35, 0);
      graphics.drawImage(GameResources.instance.fenceLeft, 0, 47, 0);
      graphics.drawImage(GameResources.instance.cloudA, 231, 9, 0);
      graphics.drawImage(GameResources.instance.cloudB, 218, 39, 0);
      graphics.drawImage(GameResources.instance.cloudC, 249, 52, 0);
      image = GameResources.instance.hill;
      graphics.drawRegion(image, 0, 0, image.getWidth(), image.getHeight(), 2, 257, -21, 0);
      graphics.drawImage(GameResources.instance.signPost, 279, 60, 0);
      graphics.drawImage(GameResources.instance.barnLeft, -12, 111, 0);
      graphics.drawImage(GameResources.instance.haystack, 114, 38, 0);
      graphics.drawImage(GameResources.instance.roadSign, 119, 148, 0);
      graphics.drawImage(GameResources.instance.flowerA, 75, 102, 0);
      graphics.drawImage(GameResources.instance.flowerB, 105, 102, 0);
      graphics.drawImage(GameResources.instance.pondRock, 198, 71, 0);
      image = GameResources.instance.shrub;
      graphics.drawImage(image, 234, 154, 0);
      graphics.drawImage(image, 268, 134, 0);
      graphics.drawImage(image, 303, 114, 0);
      graphics.drawImage(image, 266, 176, 0);
      graphics.drawImage(image, 301, 155, 0);
      // Scenery from LoginScreen goes over the layers above and under the gate drawn next; drawing
      // order decides what overlaps what.
      LoginScreen.paintScenery(graphics);
      graphics.drawImage(GameResources.instance.gate, 2, 193, 0);
      // limitY is the largest scrollY that keeps the screen inside the map; limitX is compared in
      // paint with scrollX plus the screen width.
      this.limitX = this.mapWidth;
      this.limitY = this.mapHeight - GameCanvas.screenHeight;
      this.targetY = 0;
      // Starts horizontally centred: on a 240-wide screen targetX is 160 - 120 = 40.
      this.targetX = this.mapWidth / 2 - GameCanvas.screenWidth / 2;
   }

   /**
    * Creates one shared Player on the first call; later calls return the same object, along with
    * its scroll state.
    */
   public static Player getInstance() {
      if (instance == null) {
         instance = new Player();
      }

      return instance;
   }

   /**
    * A set visitTarget means another player's map is shown, so the right soft button returns home
    * instead of offering exit.
    */
   public final void enter() {
      GameCanvas.closeDialog();
      if (this.visitTarget != null) {
         this.rightButton = this.backCommand;
      } else {
         this.rightButton = this.exitCommand;
      }

      this.middleButton = this.chooseCommand;
      this.leftButton = this.menuCommand;
      super.enter();
   }

   public final void setPendingAction(int action) {
      this.pendingAction = action;
   }

   public final void update() {
      // Dragging scrolls only when no popup, scroll state or overlay is active, so a drag inside a
      // dialog does not move the map.
      if (GameCanvas.canvas.hasPointerEvents()
         && GameCanvas.dragPoints.size() > 0
         && !GameCanvas.choicePopup.visible
         && !GameCanvas.scrollState.enabled
         && GameCanvas.overlayScene == null) {
         // Deltas are press minus current pointer, so dragging upward by 30 pixels gives deltaY 30
         // and pushes the target 30 pixels further down the map.
         int deltaY = GameCanvas.pressY - GameCanvas.pointerY;
         int deltaX = GameCanvas.pressX - GameCanvas.pointerX;
         this.targetY = this.scrollY + deltaY;
         this.targetX = this.scrollX + deltaX;
      }

      // Every third update flips bobOffset between 2 and 0 and restarts the count, giving the
      // label a slow bounce.
      ++this.tickCounter;
      if (this.tickCounter % 3 == 0) {
         this.bobOffset = 2 - this.bobOffset;
         this.tickCounter = 0;
      }
   }

   public final void paint(Graphics graphics) {
      // Ease the scroll position toward its target in 1/16 steps, clamped to the map.
      if (this.scrollY != this.targetY) {
         // The shift applies after the subtraction, so the pull is twice the distance. Example
         // from scrollY 0 to targetY 100 with no carry: pull 200, velocity 200, scrollY moves 200
         // >> 4 = 12 and the carry is 200 & 15 = 8. On the next frame the pull is 176, velocity
         // 184, and scrollY becomes 23.
         this.forceY = this.targetY - this.scrollY << 1;
         this.velocityY += this.forceY;
         this.scrollY += this.velocityY >> 4;
         // Keeps only the low 4 bits as carry, so sub-pixel motion is not lost; for negative
         // velocities the arithmetic shift and the mask still split the value exactly.
         this.velocityY &= 15;
         // Clamping also moves the target, so the easing stops at the edge instead of pushing
         // against it.
         if (this.scrollY > this.limitY) {
            this.scrollY = this.targetY = this.limitY;
         }

         if (this.scrollY < 0) {
            this.targetY = 0;
            this.scrollY = 0;
         }
      }

      if (this.scrollX != this.targetX) {
         this.forceX = this.targetX - this.scrollX << 1;
         this.noticeSpeed += this.forceX;
         this.scrollX += this.noticeSpeed >> 4;
         this.noticeSpeed &= 15;
         // The horizontal clamp keeps the right screen edge within limitX, the map width.
         if (this.scrollX + GameCanvas.screenWidth > this.limitX) {
            this.scrollX = this.targetX = this.limitX - GameCanvas.screenWidth;
         }

         if (this.scrollX < 0) {
            this.targetX = 0;
            this.scrollX = 0;
         }
      }

      // Clears the visible area with the current color before switching to map coordinates.
      graphics.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
      graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
      // From here on drawing is in map coordinates, so the map and the label use their stored
      // positions directly.
      graphics.translate(-this.scrollX, -this.scrollY);
      graphics.drawImage(this.mapImage, 0, 0, 0);
      // The label sits at the selected region's top-left corner and moves with bobOffset.
      ChatBubble.drawTitleBar(graphics, this.regions[selectedRegion].x, this.regions[selectedRegion].y, this.bobOffset, mapLabels[selectedRegion]);
      super.paint(graphics);
   }

   public final void handleInput() {
      if (GameCanvas.pointerReleasedFlag) {
         if (Math.abs(this.scrollY - this.targetY) < 40) {
            int savedPointerY = GameCanvas.pointerY;
            GameCanvas.pointerY -= this.scrollY;
            GameCanvas.pointerY = savedPointerY;
         }

         // Hit-tests the release point against each region shifted by the scroll target. The first
         // matching region wins, and a release outside every region leaves the selection
         // unchanged.
         for (int i = 0; i < this.regions.length; ++i) {
            if (GameCanvas.isPointerInRect(this.regions[i].x - this.targetX, this.regions[i].y - this.targetY, this.regions[i].width, this.regions[i].height)) {
               selectedRegion = i;
               break;
            }
         }
      }

      // Keys 8 and 4 step to the previous region, 2 and 6 to the next one.
      if (GameCanvas.keyStateFlags[8]) {
         // Adding 7 before subtracting keeps the result non-negative: from 0 it gives 6 % 7 = 6,
         // wrapping to the last region.
         selectedRegion = (selectedRegion + 7 - 1) % 7;
         this.snapToRegion();
         // Clearing the flag consumes the press, so one press moves one step; the else-if chain
         // handles only one key per call.
         GameCanvas.keyStateFlags[8] = false;
      } else if (GameCanvas.keyStateFlags[2]) {
         selectedRegion = (selectedRegion + 1) % 7;
         this.snapToRegion();
         GameCanvas.keyStateFlags[2] = false;
      } else if (GameCanvas.keyStateFlags[4]) {
         selectedRegion = (selectedRegion + 7 - 1) % 7;
         this.snapToRegion();
         GameCanvas.keyStateFlags[4] = false;
      } else if (GameCanvas.keyStateFlags[6]) {
         selectedRegion = (selectedRegion + 1) % 7;
         this.snapToRegion();
         GameCanvas.keyStateFlags[6] = false;
      }

      super.handleInput();
   }

   /**
    * Sets the scroll target to the region's top-left corner, which paint then eases toward and
    * clamps. With a 240-high screen limitY is 80, so selecting region 3 at y 234 stops the scroll
    * at 80.
    */
   private void snapToRegion() {
      this.targetX = this.regions[selectedRegion].x;
      this.targetY = this.regions[selectedRegion].y;
   }

   /**
    * Opens the shop with seven item tabs in a fixed order; buyItem treats tab 6, the avatar list,
    * specially, so the order matters.
    */
   public final void openShopMenu() {
      GameState.getInstance().enter();
      GameState.getInstance().setItems(new Vector[]{
          ItemDataStore.getInstance().getPots(), ItemDataStore.getInstance().getFlowers(), ItemDataStore.getInstance().getToys(), ItemDataStore.getInstance().getMergedFishPetBirds(), ItemDataStore.getInstance().getFertilizers(), ItemDataStore.getInstance().getFoods(),
          ItemDataStore.getInstance().getAvatars()
      }, new MenuButton("Chọn", new BuyItemAction(this)));
   }

   /**
    * Uses the same seven-tab order as the shop, filled with the player's own stock lists; choosing
    * an item runs UseItemAction.
    */
   public final void openWarehouse() {
      WarehouseScreen.getInstance().enter();
      WarehouseScreen.getInstance().show(new Vector[]{
          ItemDataStore.getInstance().potStocks, ItemDataStore.getInstance().flowerStocks, ItemDataStore.getInstance().toyStocks, ItemDataStore.getInstance().getMergedFishPetBirdStocks(), ItemDataStore.getInstance().fertilizerStocks, ItemDataStore.getInstance().foodStocks,
          ItemDataStore.getInstance().avatarStocks
      }, new MenuButton("Chọn", new UseItemAction(this)));
   }

   /**
    * A purchase passes several checks in order: avatar already owned, special toy ids, place
    * restrictions and level. It then arms quantity mode, and only after that are the currency
    * options shown.
    */
   public final void buyItem() {
      GameState state = GameState.getInstance();
      // Yields null when the selected index is past the end of the current tab, for example on an
      // empty tab.
      ListItem selected =
            state.selectedItem < state.tabItems[state.selectedTab].size()
            ?   (ListItem) state.tabItems[state.selectedTab]
               .elementAt(state.selectedItem)
            : null;
      if (GameState.getInstance().selectedTab == 6) {
         boolean alreadyOwned = false;
         int count = ItemDataStore.getInstance().avatarStocks.size();

         for (int i = 0; i < count; ++i) {
            SpriteItem owned = (SpriteItem) ItemDataStore.getInstance().avatarStocks.elementAt(i);
            // Owned avatar ids are compared with the list index plus one, so the avatar at index 0
            // matches id 1.
            if (owned.id == GameState.getInstance().selectedItem + 1) {
               GameCanvas.showMessage("Bạn đã mua avatar này rồi!");
               alreadyOwned = true;
               break;
            }
         }

         if (alreadyOwned) {
            return;
         }
      }

      ItemInfoPopup item = (ItemInfoPopup) selected;
      // The entered quantity; it is later forced to 1 for birds and avatars.
      short mode = GameState.getInstance().quantity;
      if (item == null) {
         return;
      }

      if (item instanceof ToyInfo) {
         ToyInfo toy = (ToyInfo) item;
         // A toy with id -99 or -101 can only be bought from a farm or a pond background
         // respectively. It goes through a confirmation instead of the currency options, and
         // quantity is reset to 1 when that confirmation is shown.
         if (toy.id == -99) {
            if (GameState.getInstance().background instanceof FarmScreen) {
               GameCanvas.showConfirm(new StringBuffer().append(" Bạn có muốn mua ").append(toy.name).append("  dùng để mở tầng mây").toString(), new RemoveSlotAction(this));
               GameState.getInstance().quantity = 1;
            } else {
               GameCanvas.showMessage("Vật phẩm này chỉ được mua trong vườn.");
            }

            return;
         }

         if (toy.id == -101) {
            if (GameState.getInstance().background instanceof FishPondScreen) {
               GameCanvas.showConfirm(new StringBuffer().append(" Bạn có muốn mua ").append(toy.name).toString(), new ResetSlotAction(this));
               GameState.getInstance().quantity = 1;
            } else {
               GameCanvas.showMessage("Vật phẩm này chỉ được mua trong ao cá.");
            }

            return;
         }
      } else if (item instanceof BirdInfoItem
         && !(GameState.getInstance().background instanceof FarmScreen)) {
         GameCanvas.showMessage("Vật phẩm này chỉ được mua trong vườn.");
         return;
      }

      if (item instanceof FlowerInfo) {
         FlowerInfo flower = (FlowerInfo) item;
         // The flower's level must not exceed the player's level; on failure quantity is reset to
         // 1.
         if (NongTraiHoangCungMidlet.m_myPlayerInfo
            .getLevel()
            < flower.level) {
            GameCanvas.showMessage(new StringBuffer().append("Bạn chưa đủ cấp độ để mua ").append(flower.name).toString());
            GameState.getInstance().quantity = 1;
            return;
         }
      }

      // The first selection of an ordinary item only arms the purchase.
      if (!GameState.getInstance().quantityMode && !(item instanceof BirdInfoItem) && !(item instanceof AvatarInfo) && !(item instanceof PetInfo)) {
         GameState.getInstance().quantityMode = true;
         return;
      }

      // Birds and avatars are always bought one at a time, whatever quantity was entered.
      if (item instanceof BirdInfoItem || item instanceof AvatarInfo) {
         mode = 1;
      }

      Vector options = new Vector();
      // A currency button is offered only when the item's matching counts entry is positive; the
      // close button is always added, so the options list is never empty.
      if (item.counts[0] > 0) {
         options
            .addElement(new MenuButton("Coin", new BuyWithCashAction(this, mode, item)));
      }

      if (item.counts[1] > 0) {
         options
            .addElement(new MenuButton("Ruby", new BuyWithGoldAction(this, mode, item)));
      }

      options.addElement(new MenuButton("Đóng", new ReloadStateAction(this)));
      GameCanvas.showOptions("Mua vật phẩm", options);
   }

   public final void promptTopUp() {
      // Shown when funds are insufficient; confirming runs ClearCacheAction for this screen.
      GameCanvas.showConfirm("Không đủ tiền.Bạn có muốn nạp thêm tiền?", new ClearCacheAction(this));
   }

   public static void applyItemChange(byte
      kind, short
      itemId, short
      count, byte
      currency, int
      price) {
      // Charges the price in the given currency first, then adds count units of the item to the
      // stock store.
      NongTraiHoangCungMidlet.m_myPlayerInfo.subtractMoney(price, currency);
      ItemDataStore.getInstance().addStock(kind, itemId, count);
   }

   public final void promptFriend(InventoryItem item) {
      // A null item is ignored; otherwise the text input becomes the overlay scene, which also
      // stops update from scrolling the map while it is open.
      if (item == null) {
         return;
      } else {
         GameCanvas.inputDialog.showInput("Tên bạn", new GiftRecipientAction(this, item), 0);
         GameCanvas.overlayScene = GameCanvas.inputDialog;
      }
   }

   public static void sellPet(InventoryItem item, long
      key) {
      // Shows a waiting message, sends the sale request with the pet's key, then calls
      // saveAndClose on the warehouse without waiting for a reply.
      GameCanvas.showLoading("Xin chờ");
      NetworkSender.getInstance().sendSellPet(item.kind, item.id, key);
      WarehouseScreen.getInstance().saveAndClose();
   }

   public final void promptQuantity(InventoryItem item) {
      // Opens the input dialog as the overlay; the entered value goes to SubmitQuantityAction
      // together with this item.
      GameCanvas.inputDialog.showInput("Số lượng", new SubmitQuantityAction(this, item), 1);
      GameCanvas.overlayScene = GameCanvas.inputDialog;
   }

   public static void applyStockChange(short
      kind, short
      itemId, short
      currency, int
      price, short
      count) {
      // The reverse of applyItemChange: credits money in the given currency and removes count
      // units of stock.
      NongTraiHoangCungMidlet.m_myPlayerInfo.addMoney(price, currency);
      ItemDataStore.getInstance().removeStock(kind, itemId, count);
   }

   public static void applyTimedChange(short
      kind, long
      key, short
      currency, int
      price) {
      NongTraiHoangCungMidlet.m_myPlayerInfo.addMoney(price, currency);
      // Credits money and removes the single pet stock entry found by key, rather than by id and
      // count.
      ItemDataStore.getInstance().removePetStockByKey(kind, key);
   }

   public final void showVillageList(Vector villages) {
      // Caching the list in spareList lets dispatchMode show it again without a new request;
      // resetSelection clears it.
      ItemDataStore.getInstance().spareList = villages;
      FishListScene.getInstance().setItems(villages);
      MenuButton chatButton =
         new MenuButton("Chat", new OpenChatAction(this));
      MenuButton visitButton = new MenuButton("Thăm nhà", new ConfirmKingdomAction(this));
      MenuButton menuButton = new MenuButton("Menu", new KingdomMenuAction(this));
      FishListScene.getInstance().showCustomDialog("Vương quốc láng giềng", menuButton, chatButton, visitButton);
      GameCanvas.closeDialog();
   }

   public final void showSearchResults(Vector results) {
      if (results.size() > 0) {
         // Old results are emptied and dropped before the new vector is stored; an empty result
         // keeps the previous results and only shows a message.
         if (ItemDataStore.getInstance().searchResults != null) {
            ItemDataStore.getInstance().searchResults.removeAllElements();
            ItemDataStore.getInstance().searchResults = null;
         }

         ItemDataStore.getInstance().searchResults = results;
         FishListScene.getInstance().setItems(results);
         MenuButton allyButton = new MenuButton("Kết nghĩa", new InviteFriendAction(this));
         MenuButton visitButton = new MenuButton("Thăm nhà", new KingdomVisitAction(this));
         FishListScene.getInstance().showDialog("Tìm kiếm", visitButton, allyButton);
         GameCanvas.closeDialog();
         return;
      }

      GameCanvas.showMessage("Không tìm thấy vương quốc");
   }

   public final void showLevelMenu(Vector entries) {
      FishListScene.getInstance().setItems(entries);
      MenuButton chatButton = new MenuButton("Chat", new ChatWithPlayerAction(this));
      MenuButton selectButton = new MenuButton("Chọn", new FriendMenuAction(this));
      MenuButton recordButton = new MenuButton("Kỷ lục", new MenuOpenAction(this));
      // The title follows subMode 0 to 3; any other value shows no list, though the dialog is
      // still closed.
      if (this.subMode == 0) {
         FishListScene.getInstance().showCustomDialog("Cấp độ", recordButton, chatButton, selectButton);
      } else if (this.subMode == 1) {
         FishListScene.getInstance().showCustomDialog("Thông thái", recordButton, chatButton, selectButton);
      } else if (this.subMode == 2) {
         FishListScene.getInstance().showCustomDialog("Giàu có", recordButton, chatButton, selectButton);
      } else if (this.subMode == 3) {
         FishListScene.getInstance().showCustomDialog("Phú ông", recordButton, chatButton, selectButton);
      }

      GameCanvas.closeDialog();
   }

   public final void showTopUpMenu(Vector options) {
      GameCanvas.closeDialog();
      // Keeps the options in the store and lists them with a single select button that runs
      // SendSmsAction.
      ItemDataStore.getInstance().reservedList2 = options;
      FishListScene.getInstance().setItems(options);
      MenuButton selectButton =
         new MenuButton("Chọn", new SendSmsAction(this));
      FishListScene.getInstance().showDialog("Nạp Tiền", null, selectButton, null);
   }

   public final void resetSelection() {
      // Leaves the session: clears visit state and cached lists, hides popups and overlays,
      // disconnects, then returns to the login screen.
      this.visitTarget = null;
      ItemDataStore.getInstance().spareList = null;
      ChatScreen2.getInstance().tabs.removeAllElements();
      GameCanvas.choicePopup.visible = false;
      GameCanvas.scrollState.enabled = false;
      GameCanvas.overlayScene = null;
      NetworkSender.getInstance().disconnect();
      GameCanvas.loginScreen.enter();
      GameCanvas.closeDialog();
   }

   static
   void
   dispatchMode(Player
      player) {
      // ownerId is the visited player's id, or the local player's own id when not visiting, so
      // region requests act on whichever map is shown.
      int targetId;
      if (player.visitTarget != null) {
         targetId = player.visitTarget.id;
      } else {
         targetId = NongTraiHoangCungMidlet.m_myPlayerInfo.id;
      }

      player.ownerId = targetId;
      // Regions 0 and 1 open local dialogs, and region 4 does too when its list is cached; the
      // others show a waiting message and only send a request here.
      switch (selectedRegion) {
         case 0:
            player.openShopMenu();
            break;
         case 1:
            Vector games;
            (games = new Vector()).addElement(new FishingButton(player, "Câu cá", new OpenFishingAction(player)));
            games.addElement(new LotteryGameEntry(player, "Quay số", new OpenLotteryAction(player)));
            games.addElement(new CardGameEntry(player, "Tiến lên MN", new OpenCardGameAction(player)));
            // The three mini-game entries pop up centred horizontally, 65 pixels above the bottom
            // of the screen.
            GameCanvas.choicePopup.showMenu(
               games, GameCanvas.halfWidth, GameCanvas.screenHeight - 65, 32
            );
            break;
         case 2:
            // subMode 0 is stored before the request so that showLevelMenu later picks the
            // matching title.
            player.subMode = 0;
            GameCanvas.showLoading("Xin chờ");
            NetworkSender.getInstance().sendRankingRequest(player.subMode);
            break;
         case 3:
            GameCanvas.showLoading("Xin chờ");
            NetworkSender.getInstance().sendPondRequest(targetId);
            break;
         case 4:
            // Requests the neighbour list only when none is cached.
            if (ItemDataStore.getInstance().spareList == null) {
               GameCanvas.showLoading("Xin chờ");
               NetworkSender.getInstance().sendEmptyCodeSix();
               return;
            }

            player.showVillageList(ItemDataStore.getInstance().spareList);
            break;
         case 5:
            GameCanvas.showLoading("Xin chờ");
            NetworkSender.getInstance().sendBarnRequest(targetId);
            break;
         case 6:
            GameCanvas.showLoading("Xin chờ");
            NetworkSender.getInstance().sendFarmRequest(targetId);
      }
   }

   static
   MenuButton
   getExitCommand(Player
      player) {
      // These static accessors let the package's action classes reach this screen's private
      // commands.
      return player.exitCommand;
   }

   static
   MenuButton
   getMenuCommand(Player
      player) {
      return player.menuCommand;
   }

   static
   void
   promptSwapAvatar(Player
      player, ListItem
      item) {
      // Only inventory entries can be swapped; any other item is ignored without a message.
      if (item instanceof InventoryItem) {
         GameCanvas.showConfirm(
            "Bạn có muốn đổi Avatar này không?", new ChangeAvatarAction(
               player, (InventoryItem) item
            )
         );
      }
   }

   static
   MenuButton
   getBackCommand(Player
      player) {
      return player.backCommand;
   }
}
