/*
 * Shows the warehouse as a singleton panel over the screen that opened it: a column of numbered
 * tabs, each backed by a Vector of list items, beside a scrolling list of the chosen tab's items.
 * show supplies the tabs and middle button, and every tab change runs rebuildList to reset the
 * selection and scroll limits. handleInput turns taps, drags and keys into a selected row and a
 * target offset noticeX. Each update then eases the drawn offset noticeY towards it through tick,
 * and paint draws the list plus the selected item's popup.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;
import main.NongTraiHoangCungMidlet;

public final class WarehouseScreen extends BaseScreen {
   private static WarehouseScreen instance;
   private int itemCount;
   public int selectedTab = 0;
   public int selectedIndex = 0;
   private int rowUnit = 43;
   private int pageCount;
   private int visibleRows = 3;
   public Vector[] tabItems;
   /**
    * Screen beneath this one. It is updated and painted first every frame and is re-entered on
    * close.
    */
   public BaseScreen menuScreen;
   private String[] indexLabels;
   private int scrollSize;
   private int viewHeight;
   private int maxScroll;
   private String[] tabLabels;
   private ScrollingLabel detailBox;
   /**
    * lineHeight is the list's row pitch. slideOffset shrinks towards 0 in update, and scrollForce
    * and scrollVelocity drive the easing in tick.
    */
   private int lineHeight = BaseScreen.rowHeight, panelWidth, slideOffset, scrollForce, scrollVelocity;

   public static WarehouseScreen getInstance() {
      if(instance == null) {
         instance = new WarehouseScreen();
      }
      return instance;
   }

   public final void enter() {
      // Pending digit presses are cleared so that a press made before opening cannot switch tabs
      // at once in handleInput.
      for(int key = 0; key < GameCanvas.digitKeyFlags.length; ++key) {
         if(GameCanvas.digitKeyFlags[key]) {
            GameCanvas.digitKeyFlags[key] = false;
         }
      }

      this.menuScreen = GameCanvas.currentScene;
      this.slideOffset = GameCanvas.screenHeight + 50;
      super.enter();
   }

   public final void saveAndClose() {
      // Both branches reset the shared scroll state and return to the saved screen. When the
      // profile screen is active, it is shown again for the player.
      if(ProfileScreen.getInstance().active) {
         GameCanvas.scrollState.reset();
         this.menuScreen.enter();
         ProfileScreen.getInstance().show(NongTraiHoangCungMidlet.m_myPlayerInfo);
      } else {
         GameCanvas.scrollState.reset();
         this.menuScreen.enter();
      }

      System.gc();
   }

   public WarehouseScreen() {
      // Sizes come from rowUnit 43 and three visible rows: width 43*4 + 12 + 30 = 214 and height
      // 43*3 + 2*4 + 60 = 197, centred on screen.
      this.panelWidth = (this.rowUnit << 2) + 12 + 30;
      this.panelHeight = this.rowUnit * this.visibleRows + 2 * (this.visibleRows + 1) + 60;
      this.panelX = GameCanvas.halfWidth - this.panelWidth / 2;
      this.panelY = (GameCanvas.screenHeight - this.panelHeight) / 2;
      this.rightButton = new MenuButton("Chọn", new WarehouseChooseAction(this));
      this.leftButton = new MenuButton("Cửa hàng", new ShopButtonAction(this));
      if(this.detailBox == null) {
         this.detailBox = new ScrollingLabel(3, this.selectedIndex * this.lineHeight + 1 + this.lineHeight / 2, 130, "");
      }

   }

   public final void show(Vector[] items, MenuButton button) {
      // With the profile screen active, tab 6 is chosen, so the array needs at least seven tabs.
      // Otherwise the previous tab index is kept and must still fit the new array.
      if(ProfileScreen.getInstance().active) {
         this.selectedTab = 6;
      }

      this.middleButton = button;
      this.tabItems = null;
      this.tabItems = items;
      this.itemCount = this.tabItems.length;
      this.tabLabels = new String[this.itemCount];

      for(int tab = 0; tab < this.itemCount; ++tab) {
         this.tabLabels[tab] = String.valueOf(tab + 1);
      }

      this.slideOffset = GameCanvas.screenHeight;
      this.noticeX = 0;
      this.noticeY = 0;
      this.rebuildList();
   }

   /**
    * Recomputes per-tab data on every tab change: row labels "1. ", "2. " and so on, the view
    * height, the scroll limit, and a selection reset to the first row.
    */
   private void rebuildList() {
      this.scrollY = 0;
      this.indexLabels = null;
      this.indexLabels = new String[this.tabItems[this.selectedTab].size()];

      for(int index = 0; index < this.tabItems[this.selectedTab].size(); ++index) {
         this.indexLabels[index] = String.valueOf(index + 1) + ". ";
      }

      // pageCount is the item count divided by 3 and rounded up, never below visibleRows: 7 items
      // give 3, and 10 give 4.
      this.pageCount = this.tabItems[this.selectedTab].size() / 3;
      if(this.tabItems[this.selectedTab].size() % 3 != 0) {
         this.pageCount = this.tabItems[this.selectedTab].size() / 3 + 1;
      }

      if(this.pageCount < this.visibleRows) {
         this.pageCount = this.visibleRows;
      }

      this.viewHeight = 0;
      this.scrollSize = 0;

      int row;
      for(row = 0; row < this.tabItems[this.selectedTab].size(); ++row) {
         this.viewHeight += this.lineHeight;
      }

      this.scrollSize += 10;
      if(this.scrollSize < 100) {
         this.scrollSize = 100;
      }

      this.viewHeight += 4;
      if(this.tabItems[this.selectedTab].size() > 5) {
         this.viewHeight = this.lineHeight * 5 + 4;
      }

      this.selectedIndex = 0;
      // 144 is the list's clip height in paint, so maxScroll is how far the list overhangs it.
      // With lineHeight 20 and 10 items it is 56, and a short list gives 0.
      this.maxScroll = this.tabItems[this.selectedTab].size() * this.lineHeight - 144;
      if(this.maxScroll < 0) {
         this.maxScroll = 0;
      }

      // The selection is row 0 here, so the target clamps to 0 and noticeY snaps to it without
      // easing.
      this.noticeX = this.selectedIndex * this.lineHeight - 4 * this.lineHeight;
      if(this.noticeX > this.maxScroll) {
         this.noticeX = this.maxScroll;
      }

      if(this.noticeX < 0) {
         this.noticeX = 0;
      }

      if(this.selectedIndex == this.tabItems[this.selectedTab].size() - 1 || this.selectedIndex == 0) {
         this.noticeY = this.noticeX;
      }

      if(this.selectedIndex < this.tabItems[this.selectedTab].size()) {
         ListItem item;
         if((item = (ListItem)this.tabItems[this.selectedTab].elementAt(this.selectedIndex)) != null) {
            if(this.detailBox == null) {
               this.detailBox = new ScrollingLabel(3, this.selectedIndex * this.lineHeight + 1 + this.lineHeight / 2, 130, String.valueOf(this.selectedIndex + 1) + " " + item.name);
               this.detailBox.setAnimating(true);
            } else {
               this.refreshDetail();
            }
         }
      }

   }

   public final void update() {
      this.menuScreen.update();
      // slideOffset halves towards 0 by adding its negated half: 100 goes to 50, 25, 12, 6, 3, 1,
      // then 0.
      if(this.slideOffset != 0) {
         this.slideOffset += -this.slideOffset >> 1;
      }

      // A negative offset would stick at -1, because -(-1) >> 1 is 0, so that case is set to 0
      // directly.
      if(this.slideOffset == -1) {
         this.slideOffset = 0;
      }

      if(this.detailBox != null) {
         this.detailBox.update();
      }

      this.tick();
   }

   public final void handleInput() {
      boolean scrolled = false;
      if(GameCanvas.pointerReleasedFlag) {
         if(GameCanvas.isPointerInRect(this.panelX, this.panelY, this.panelWidth, this.panelHeight)) {
            if(GameCanvas.isPointerInRect(55 + this.panelX, 5 + this.panelY, 70, 25)) {
               this.rebuildList();
            } else {
               int tabY = 25;
               int tab = 0;

               // Tabs sit 20 pixels apart from y 25 in a 60-wide column. A hit selects that tab
               // and returns after the base handling.
               while(true) {
                  if(tab >= this.itemCount) {
                     break;
                  }

                  if(GameCanvas.isPointerInRect(5 + this.panelX, tabY + this.panelY, 60, 20)) {
                     this.selectTab(tab);
                     super.handleInput();
                     return;
                  }

                  tabY += 20;
                  ++tab;
               }
            }
         }

         if(GameCanvas.isPointerInRect(this.panelX + 60, this.panelY + 25, this.panelWidth - 60, this.panelHeight - 25)) {
            int drag = GameCanvas.pressY - GameCanvas.pointerY;
            int speed;
            // Long lists scale the drag by total item height over twice viewHeight plus 15. With
            // lineHeight 20, 40 items give 800 / 238 = 3.
            if((speed = this.tabItems[this.selectedTab].size() * this.lineHeight / (this.viewHeight + 15 << 1)) != 0) {
               drag *= speed;
            }

            if(GameCanvas.pointerReleasedFlag) {
               this.noticeX = this.noticeY + drag;
               if(this.noticeX < 0) {
                  this.noticeX = 0;
               }

               if(this.noticeX > this.maxScroll) {
                  this.noticeX = this.maxScroll;
               }

               int listTop = this.panelY + 25;
               // A drag of 0 is a tap. noticeX then equals the drawn offset, so the row computed
               // below is the one under the finger.
               if(drag == 0) {
                  scrolled = true;
               }

               int row = (this.noticeX + GameCanvas.pointerY - listTop) / this.lineHeight;
               // Tapping the row that is already selected raises key flag 5, as a second press.
               if(this.selectedIndex == row && drag == 0) {
                  GameCanvas.keyStateFlags[5] = true;
               }

               this.selectedIndex = row;
               if(this.selectedIndex < 0) {
                  this.selectedIndex = 0;
               }

               if(this.selectedIndex >= this.tabItems[this.selectedTab].size()) {
                  this.selectedIndex = Math.max(0, this.tabItems[this.selectedTab].size() - 1);
               }

               this.refreshDetail();
            }
         } else if(!GameCanvas.isPointerInRect(0, GameCanvas.screenHeight - GameCanvas.rowHeight, GameCanvas.screenWidth, GameCanvas.rowHeight)) {
            GameCanvas.keyStateFlags[13] = true;
         }
      }

      // a digit key jumps straight to its tab and skips the rest of the key handling
      for(int tab = 0; tab < this.itemCount; ++tab) {
         // Digit key 1 maps to tab 0, so digitKeyFlags needs more entries than there are tabs.
         if(GameCanvas.digitKeyFlags[tab + 1]) {
            this.selectTab(tab);
            GameCanvas.digitKeyFlags[tab + 1] = false;
            super.handleInput();
            return;
         }
      }

      if(GameCanvas.keyStateFlags[2]) {
         scrolled = true;
         GameCanvas.keyStateFlags[2] = false;
         --this.selectedIndex;
         if(this.selectedIndex < 0) {
            if(this.tabItems[this.selectedTab].size() > 0) {
               this.selectedIndex = this.tabItems[this.selectedTab].size() - 1;
            } else {
               this.selectedIndex = 0;
            }
         }

         this.refreshDetail();
      } else if(GameCanvas.keyStateFlags[8]) {
         scrolled = true;
         GameCanvas.keyStateFlags[8] = false;
         ++this.selectedIndex;
         if(this.selectedIndex > this.tabItems[this.selectedTab].size() - 1) {
            this.selectedIndex = 0;
         }

         this.refreshDetail();
      }

      if(GameCanvas.keyStateFlags[4]) {
         this.selectTab(this.selectedTab - 1);
         GameCanvas.keyStateFlags[4] = false;
      } else if(GameCanvas.keyStateFlags[6]) {
         this.selectTab(this.selectedTab + 1);
         GameCanvas.keyStateFlags[6] = false;
      }

      if(scrolled) {
         // The target keeps the selection four rows below the top when it can. Row 6 with
         // lineHeight 20 gives 40, clamped to 0..maxScroll.
         this.noticeX = this.selectedIndex * this.lineHeight - 4 * this.lineHeight;
         if(this.noticeX > this.maxScroll) {
            this.noticeX = this.maxScroll;
         }

         if(this.noticeX < 0) {
            this.noticeX = 0;
         }

         // At the first or last row, the drawn offset jumps straight to the target, so a wrap
         // between the ends is not eased across the whole list.
         if(this.selectedIndex == this.tabItems[this.selectedTab].size() - 1 || this.selectedIndex == 0) {
            this.noticeY = this.noticeX;
         }
      }

      // On the player's own farm the middle button's caption follows the tab, and only tabs 3 and
      // 6 get text; the cast needs a MenuButton there. On another farm, tabs 0 to 6 drop the
      // middle button.
      if(GameCanvas.worldMap.ownerId == NongTraiHoangCungMidlet.m_myPlayerInfo.id) {
         switch(this.selectedTab) {
         case 0:
         case 1:
         case 5:
            ((MenuButton)this.middleButton).text = "";
            break;
         case 2:
            ((MenuButton)this.middleButton).text = "";
            break;
         case 3:
            ((MenuButton)this.middleButton).text = "Thả cá";
            break;
         case 4:
            ((MenuButton)this.middleButton).text = "";
            break;
         case 6:
            ((MenuButton)this.middleButton).text = "Đổi Avatar";
         }
      } else {
         switch(this.selectedTab) {
         case 0:
         case 1:
         case 2:
         case 3:
         case 4:
         case 5:
         case 6:
            this.middleButton = null;
         }
      }

      super.handleInput();
   }

   /**
    * Moves the detail label to the selected row. It shows the number and name at x 3, with y at
    * the row's middle in the list coordinates that paint translates. Out-of-range or null items
    * are skipped.
    */
   private void refreshDetail() {
      ListItem item;
      if(this.selectedIndex < this.tabItems[this.selectedTab].size() && (item = (ListItem)this.tabItems[this.selectedTab].elementAt(this.selectedIndex)) != null) {
         this.detailBox.setLabel(String.valueOf(this.selectedIndex + 1) + ". " + item.name);
         this.detailBox.setValueB(this.selectedIndex * this.lineHeight + 1 + this.lineHeight / 2);
         this.detailBox.setValueA(3);
         this.detailBox.setAnimating(true);
      }

   }

   /**
    * Wraps only one step: itemCount becomes 0 and any negative becomes the last tab, so callers
    * step by one or pass a valid index.
    */
   public final void selectTab(int tab) {
      this.selectedTab = tab;
      if(this.selectedTab == this.itemCount) {
         this.selectedTab = 0;
      }

      if(this.selectedTab < 0) {
         this.selectedTab = this.itemCount - 1;
      }

      this.rebuildList();
   }

   public final void paint(Graphics g) {
      this.menuScreen.paint(g);
      g.translate(this.panelX, this.panelY);
      int tabY = 25;

      int index;
      for(index = 0; index < this.itemCount; ++index) {
         if(index == this.selectedTab) {
            ChatBubble.drawFrame(g, 5, tabY, 60, 20, 2);
            GameResources.instance.drawBadge(g, index, 30, tabY, 0);
         } else {
            ChatBubble.drawFrame(g, 25, tabY, 50, 20, 2);
            GameResources.instance.drawBadge(g, index, 35, tabY, 0);
         }

         TextUtil.drawText(g, this.tabLabels[index], 20, tabY + 2, 1526697, 16777215, 0);
         tabY += 20;
      }

      ChatBubble.drawFrame(g, 90, 0, 82, 28, 0);
      ChatBubble.drawFrame(g, 55, 20, 145, 155, 0);
      TextUtil.drawText(g, "Kho", 130, 5, 1526697, 5);
      ChatBubble.drawFrame(g, 55, 20, 145, 155, 0);
      if(this.tabItems[this.selectedTab] != null) {
         // The clip is 144 high, the height that maxScroll subtracts, and translating by noticeY
         // scrolls the rows.
         g.setClip(60, 25, 135, 144);
         g.translate(60, 25 - this.noticeY);
         String name = null;

         for(index = 0; index < this.tabItems[this.selectedTab].size(); ++index) {
            ListItem item;
            name = (item = (ListItem)this.tabItems[this.selectedTab].elementAt(index)).name;
            // The selected row gets a filled highlight and the animated detail label. Other rows
            // draw their number, then the name after the number's width, each coloured by item
            // class.
            if(index == this.selectedIndex) {
               g.setColor(16777215);
               g.fillRect(-1, this.selectedIndex * this.lineHeight + 1, 136, this.lineHeight);
               if(item instanceof Livestock) {
                  this.detailBox.paintLabel(g, 3717088);
               } else if(item instanceof Creature) {
                  this.detailBox.paintLabel(g, 10743110);
               } else if(item instanceof PetStock) {
                  this.detailBox.paintLabel(g, 14960964);
               } else {
                  this.detailBox.paintLabel(g, 2508294);
               }
            } else {
               TextUtil.drawText(g, this.indexLabels[index], 3, 4 + index * this.lineHeight, 2508294, 0);
               if(item instanceof Livestock) {
                  TextUtil.drawText(g, name, 3 + TextUtil.font.stringWidth(this.indexLabels[index]), 4 + index * this.lineHeight, 3717088, 0);
               } else if(item instanceof PetStock) {
                  TextUtil.drawText(g, name, 3 + TextUtil.font.stringWidth(this.indexLabels[index]), 4 + index * this.lineHeight, 14960964, 0);
               } else if(item instanceof Creature) {
                  TextUtil.drawText(g, name, 3 + TextUtil.font.stringWidth(this.indexLabels[index]), 4 + index * this.lineHeight, 10743110, 0);
               } else {
                  TextUtil.drawText(g, name, 3 + TextUtil.font.stringWidth(this.indexLabels[index]), 4 + index * this.lineHeight, 2508294, 0);
               }
            }
         }

         // Resetting by the current translation undoes both the panel and list offsets at once,
         // before the clip returns to the full screen.
         g.translate(-g.getTranslateX(), -g.getTranslateY());
         g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
         if(this.selectedIndex < this.tabItems[this.selectedTab].size()) {
            // The popup's x is the screen width less the name's width, and its y is just below the
            // selected row on screen; drawItem then moves it to fit.
            ListItem selectedItem;
            (selectedItem = (ListItem)this.tabItems[this.selectedTab].elementAt(this.selectedIndex)).drawItem(g, GameCanvas.screenWidth - TextUtil.font.stringWidth(selectedItem.name), 4 + (this.selectedIndex + 1) * this.lineHeight + this.panelY + 25 - this.noticeY);
         }
      }

      super.paint(g);
   }

   // eases the current scroll offset towards the target offset
   public final void tick() {
      // Each step adds four times the gap to the velocity and moves by velocity/16, keeping the
      // low 4 bits as carry. A gap of 56 from 0 moves 14, then 10, about a quarter of the gap each
      // time.
      if(this.noticeY != this.noticeX) {
         this.scrollForce = this.noticeX - this.noticeY << 2;
         this.scrollVelocity += this.scrollForce;
         this.noticeY += this.scrollVelocity >> 4;
         this.scrollVelocity &= 15;
      }

   }
}
