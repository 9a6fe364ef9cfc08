package unnamed;

import javax.microedition.lcdui.Graphics;
import main.GameCanvas;

/**
 * Singleton dialog for entering a card code and serial, drawn over the screen it was opened from.
 * initWithCardInfo sets the title, soft buttons, geometry and input rows and then enters the
 * screen. update slides the rows toward their target x, handleInput moves focus by pointer or key,
 * and onEvent forwards events to focused rows. paint redraws the parent screen first, so the panel
 * overlays it, and goBack returns to that parent.
 */
public final class TopUpPanel extends BaseScreen {
   private static TopUpPanel instance;
   private MenuRow[] items;
   private String[] labels = new String[]{"Mã số thẻ", "Số series"};
   private int itemX;
   private int slideTarget;
   private int selected = 0;
   private MenuButton closeButton;
   private MenuButton topUpButton;
   private BaseScreen parentScreen;
   /**
    * Card whose text, line3 and line4 set the title, the second row's setup, and the values sent
    * when topping up.
    */
   TextLabel cardInfo;
   private String title;
   private int panelWidth;

   public static TopUpPanel getInstance() {
      if (instance == null) {
         instance = new TopUpPanel();
      }

      // Each call clears the first row's value. Note that initWithCardInfo replaces the rows with
      // new ones anyway.
      instance.items[0].setValue("");
      return instance;
   }

   public final void initWithCardInfo(TextLabel cardLabel) {
      this.title = "Nạp Tiền " + cardLabel.text;
      // The screen showing when the panel opens is saved so that paint can draw it underneath and
      // goBack can return to it.
      this.parentScreen = GameCanvas.currentScene;
      this.leftButton = this.closeButton;
      this.middleButton = this.topUpButton;
      this.cardInfo = cardLabel;
      this.labels = new String[]{"Mã số thẻ", "Số series"};
      // Screens wider than 160 px get a centred panel at three-quarters width. Narrower screens
      // use the full width at y 10. Height is two rows of rowHeight+2 plus 40, e.g. 84 for
      // rowHeight 20.
      if (GameCanvas.screenWidth > 160) {
         this.panelWidth = GameCanvas.threeQuartersWidth;
         this.panelX = (GameCanvas.screenWidth - this.panelWidth) / 2;
         this.panelHeight = this.labels.length * (rowHeight + 2) + 40;
         this.panelY = (GameCanvas.screenHeight - this.panelHeight) / 2;
      } else {
         this.panelWidth = GameCanvas.screenWidth;
         this.panelX = 0;
         this.panelHeight = this.labels.length * (rowHeight + 2) + 40;
         this.panelY = 10;
      }

      // Rows are 80 px narrower than the panel and slide to 70 px past the panel's left edge,
      // leaving room for the labels drawn at panelX+10.
      this.itemX = this.panelWidth - 80;
      this.slideTarget = this.panelX + 70;
      // The first row starts 15 px plus half a row below the panel top, and later rows follow
      // every rowHeight+4 px.
      int rowY = this.panelY + 15 + (rowHeight + 2) / 2;
      this.items = new MenuRow[this.labels.length];

      for (int i = 0; i < this.labels.length; i++) {
         this.items[i] = new MenuRow();
         this.items[i].y = rowY;
         this.items[i].width = this.itemX;
         this.items[i].height = rowHeight + 2;
         // setIndex(1) is always applied to the first row, and to the second row only when line3
         // is "0", "2", "3" or "4".
         if (i == 0 || cardLabel.line3.equals("0") || cardLabel.line3.equals("2") || cardLabel.line3.equals("3") || cardLabel.line3.equals("4")) {
            this.items[i].setIndex(1);
         }

         this.items[i].selected = false;
         rowY += rowHeight + 4;
      }

      this.items[0].selected = true;
      // The right soft button follows the focused row's own button, starting with the first row.
      this.rightButton = this.items[0].button;
      super.enter();
   }

   /**
    * Builds the default geometry and the two buttons that initWithCardInfo later attaches as soft
    * buttons. Its height allows room for four rows.
    */
   public TopUpPanel() {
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

      this.itemX = this.panelWidth - 80;
      this.slideTarget = this.panelX + 70;
      int rowY = this.panelY + 15 + (rowHeight + 2) / 2;
      this.items = new MenuRow[this.labels.length];

      for (int i = 0; i < this.labels.length; i++) {
         this.items[i] = new MenuRow();
         this.items[i].y = rowY;
         this.items[i].width = this.itemX;
         this.items[i].height = rowHeight + 2;
         if (i == 0) {
            this.items[i].setIndex(1);
         }

         this.items[i].selected = false;
         rowY += rowHeight + 4;
      }

      this.items[0].selected = true;
      this.topUpButton = new MenuButton("Nạp", new TopupAction(this));
      this.closeButton = new MenuButton("Đóng", new CallbackAction(this));
   }

   public final void goBack() {
      // Soft buttons are cleared before the parent is re-entered. parentScreen is only set by
      // initWithCardInfo, so that must run first.
      this.middleButton = null;
      this.rightButton = null;
      this.leftButton = null;
      this.parentScreen.enter();
   }

   public final void update() {
      for (int i = 0; i < this.items.length; i++) {
         MenuRow row;
         if ((row = this.items[i]).x != this.slideTarget) {
            // Each frame moves half the remaining distance, rounded up, e.g. from 0 toward 100 the
            // x values are 50, 75, 88, 94, 97, 99, 100.
            row.x += this.slideTarget - row.x + 1 >> 1;
         }

         row.update();
      }
   }

   public final void handleInput() {
      int n;
      // A tap focuses the row under the pointer and unfocuses the others, and that row's button
      // becomes the right soft button. A tap outside every row leaves none focused but keeps the
      // selected index.
      if (GameCanvas.pointerReleasedFlag) {
         int length = this.items.length;
         n = 0;

         while (true) {
            if (n >= length) {
               break;
            }

            MenuRow row;
            if (GameCanvas.isPointerInRect((row = this.items[n]).x, row.y, row.width, row.height)) {
               this.selected = n;
               row.selected = true;
               this.rightButton = row.button;
            } else {
               row.selected = false;
            }

            n++;
         }
      }

      // Key flag 2 moves focus back and flag 8 moves it forward, both wrapping, e.g. back from row
      // 0 of two goes to row 1.
      if (GameCanvas.keyStateFlags[2]) {
         this.selected--;
         if (this.selected < 0) {
            this.selected = this.items.length - 1;
         }
      } else if (GameCanvas.keyStateFlags[8]) {
         this.selected++;
         if (this.selected >= this.items.length) {
            this.selected = 0;
         }
      }

      if (GameCanvas.keyStateFlags[2] || GameCanvas.keyStateFlags[8]) {
         // Key states are cleared so that the same press is not handled again on the next call.
         // Then only the newly selected row stays focused.
         GameCanvas.clearKeyStates();
         n = this.items.length;

         for (int i = 0; i < n; i++) {
            MenuRow row = this.items[i];
            if (this.selected == i) {
               row.selected = true;
               if (i == 2) {
                  this.rightButton = null;
               } else {
                  this.rightButton = row.button;
               }
            }

            row.selected = this.selected == i;
         }
      }

      super.handleInput();
   }

   public final void onEvent(int event) {
      int length = this.items.length;

      // Events reach every focused row, and none after a tap that missed all rows.
      for (int i = 0; i < length; i++) {
         if (this.items[i].selected) {
            this.items[i].handleKey(event);
         }
      }

      super.onEvent(event);
   }

   public final void paint(Graphics g) {
      this.parentScreen.paint(g);
      // Resets any translation left by the parent's paint, so the panel is drawn in screen
      // coordinates and clipped to its own bounds.
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.setClip(this.panelX, this.panelY, this.panelWidth, this.panelHeight);
      ChatBubble.drawFrame(g, this.panelX, this.panelY, this.panelWidth, this.panelHeight, 0);
      TextUtil.drawText(g, this.title, this.panelX + this.panelWidth / 2, this.panelY + 5, 1);
      int length = this.labels.length;

      int i;
      for (i = 0; i < length; i++) {
         // Each label sits at the left edge, 4 px below the top of its row.
         TextUtil.drawText(g, this.labels[i], this.panelX + 10, this.items[i].y + 4, 4);
      }

      length = this.items.length;

      for (i = 0; i < length; i++) {
         this.items[i].paint(g);
      }

      super.paint(g);
   }

   /**
    * Static accessor that lets other package classes read the input rows, e.g. the serial in row
    * 1.
    */
   static MenuRow[] getItems(TopUpPanel panel) {
      return panel.items;
   }
}
