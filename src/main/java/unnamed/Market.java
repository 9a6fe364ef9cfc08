/*
 * A modal search panel with four labelled filter rows, drawn in a framed box over the screen that
 * was active before it. enter records that parent and wires the soft buttons. exit clears the
 * buttons, resets scrolling and re-enters the parent, so enter must run before exit, update or
 * paint. update and paint run the parent first, so it keeps animating underneath. Taps and up/down
 * keys move the focus. The focused row's own command, or chooseCommand for the last row, becomes
 * the right button.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class Market extends BaseScreen {
   /**
    * Index of the focused row, from 0 to 3; key navigation wraps it around.
    */
   int selectedIndex = 0;
   static Market instance;
   private int rowWidth;
   private int rowX;
   /**
    * The scene that was current when enter ran; update, paint and exit all call into it.
    */
   private BaseScreen parentScreen;
   private MenuButton searchCommand;
   private MenuButton closeCommand;
   private MenuButton chooseCommand;
   private MenuRow[] filterItems;
   private String[] filterLabels = new String[]{"Tên", "Cấp độ", "Coin", "Giới tính"};
   int searchType;
   private int panelWidth;

   public final void enter() {
      this.parentScreen = GameCanvas.currentScene;
      this.rightButton = this.filterItems[0].command;
      this.leftButton = this.closeCommand;
      this.middleButton = this.searchCommand;
      // Row 3's text is reset to a fixed default each time the panel opens.
      this.filterItems[3].setText("Nam");
      super.enter();
   }

   public Market() {
      // Screens wider than 160 pixels get a centred panel three-quarters wide; narrower ones get
      // full width at y 10. The height is 4*(rowHeight+2)+40, so a rowHeight of 20 gives 128.
      if (GameCanvas.screenWidth > 160) {
         this.panelWidth = GameCanvas.threeQuartersWidth;
         this.panelX = (GameCanvas.screenWidth - this.panelWidth) / 2;
         this.panelHeight = 4 * (rowHeight + 2) + 10 + 30;
         this.panelY = (GameCanvas.screenHeight - this.panelHeight) / 2;
      } else {
         this.panelWidth = GameCanvas.screenWidth;
         this.panelX = 0;
         this.panelHeight = 4 * (rowHeight + 2) + 10 + 30;
         this.panelY = 10;
      }

      // Rows start 70 pixels into the panel, leaving room for the labels drawn at panelX+10, and
      // end 10 pixels short of the right edge.
      this.rowWidth = this.panelWidth - 80;
      this.rowX = this.panelX + 70;
      // The first row sits 15 pixels below the panel top plus half a row, and each later row is
      // rowHeight+4 lower.
      int rowY = this.panelY + 15 + (rowHeight + 2) / 2;
      this.filterItems = new MenuRow[4];

      for(int i = 0; i < 4; ++i) {
         this.filterItems[i] = new MenuRow();
         this.filterItems[i].y = rowY;
         this.filterItems[i].width = this.rowWidth;
         this.filterItems[i].height = rowHeight + 2;
         // Rows 1 and 2 use style 1; rows 0 and 3 use style 0.
         if (i != 1 && i != 2) {
            this.filterItems[i].setMode(0);
         } else {
            this.filterItems[i].setMode(1);
         }

         this.filterItems[i].focused = false;
         rowY += rowHeight + 4;
      }

      // Row 0 starts focused, matching selectedIndex 0 and the right button that enter assigns.
      this.filterItems[0].focused = true;
      this.searchCommand = new MenuButton("Tìm kiếm", new SearchAction(this));
      this.closeCommand = new MenuButton("Đóng", new CloseMarketAction(this));
      this.chooseCommand = new MenuButton("Chọn", new GenderPickAction(this));
   }

   public final void exit() {
      this.middleButton = null;
      this.rightButton = null;
      this.leftButton = null;
      GameCanvas.scrollState.reset();
      this.parentScreen.enter();
   }

   public final void update() {
      this.parentScreen.update();

       for (int i = 0; i < 4; ++i) {
           MenuRow row;
           // slide each row towards its target x position
           if ((row = this.filterItems[i]).x != this.rowX) {
               // Each frame the row moves half the remaining distance, rounded up; from 0 to 100
               // the positions run 50, 75, 88, 94, 97, 99, 100.
               row.x += this.rowX - row.x + 1 >> 1;
           }

           row.update();
       }

   }

   public final void handleInput() {
      // A tap focuses the row under the pointer and unfocuses every other row.
      if (GameCanvas.pointerReleasedFlag) {
         int count = this.filterItems.length;

         for(int i = 0; i < count; ++i) {
            MenuRow row;
            if (GameCanvas.isPointerInRect((row = this.filterItems[i]).x, row.y, row.width, row.height)) {
               this.selectedIndex = i;
               row.focused = true;
               if (i == 3) {
                  this.rightButton = this.chooseCommand;
               } else {
                  this.rightButton = row.command;
               }
            } else {
               row.focused = false;
            }
         }
      }

      // Flags 2 and 8 move the focus up and down with wraparound: up from row 0 goes to row 3.
      if(GameCanvas.keyStateFlags[2]) {
		  --this.selectedIndex;
		  if(this.selectedIndex < 0) {
			   this.selectedIndex = this.filterItems.length - 1;
		  }
	  } else if(GameCanvas.keyStateFlags[8]) {
			++this.selectedIndex;
			if(this.selectedIndex >= this.filterItems.length) {
				this.selectedIndex = 0;
			}
		}

      if (GameCanvas.keyStateFlags[2] || GameCanvas.keyStateFlags[8]) {
         // The key states are cleared so that one press moves exactly one row.
         GameCanvas.clearKeyStates();
         int count = this.filterItems.length;

         for(int i = 0; i < count; ++i) {
            MenuRow row = this.filterItems[i];
            if (this.selectedIndex == i) {
               row.focused = true;
               if (i == 3) {
                  this.rightButton = this.chooseCommand;
               } else {
                  this.rightButton = row.command;
               }
            }

            row.focused = this.selectedIndex == i;
         }
      }

      super.handleInput();
   }

   public final void onEvent(int event_id) {
      // The event goes only to focused rows among the first three, never to the last row, and then
      // to the base handling.
      int count = this.filterItems.length - 1;

      for(int i = 0; i < count; ++i) {
         if (this.filterItems[i].focused) {
            this.filterItems[i].handleKey(event_id);
         }
      }

       super.onEvent(event_id);
   }

   public final void paint(Graphics graphics) {
       this.parentScreen.paint(graphics);
       // Resets to absolute coordinates and clips to the panel, so the rows and text cannot draw
       // outside the box.
       graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
       graphics.setClip(this.panelX, this.panelY, this.panelWidth, this.panelHeight);
       ChatBubble.drawFrame(graphics, this.panelX, this.panelY, this.panelWidth, this.panelHeight, 0);
       TextUtil.drawText(graphics, "Tìm Vương quốc", this.panelX + this.panelWidth / 2, this.panelY + 5, 1);
       int count = this.filterLabels.length;

       for(int i = 0; i < count; ++i) {
           // Each label is drawn 4 pixels below the top of its row, at a fixed left margin.
           TextUtil.drawText(graphics, this.filterLabels[i], this.panelX + 10, this.filterItems[i].y + 4, 4);
       }

       count = this.filterItems.length;

       for(int i = 0; i < count; ++i) {
           this.filterItems[i].paint(graphics);
       }

       super.paint(graphics);
   }

    /**
     * Static accessor that gives helper actions access to the filter rows.
     */
    static MenuRow[] getFilterItems(Market market) {
		return market.filterItems;
	}
}
