/*
 * The lottery "Quay số" of the playground (OpenLotteryAction): the draws the server lists, as
 * ChatMessage rows (text, messageId). C "Quay" (SpinAction) plays the selected draw; L
 * "Menu" (LotteryMenuAction) offers "Chi tiết" (LotteryDetailsAction, answered by DetailScreen.readDetails),
 * "Cập nhật" (RunAction) and "Đóng" (menuEntry, back to the world map).
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;
import main.NongTraiHoangCungMidlet;

public final class LotteryScreen extends BaseScreen {
   static MenuButton detailsButton = new MenuButton("Chi tiết", new LotteryDetailsAction());
   MenuButton menuEntry = new MenuButton("Đóng", new ExitListener(null));
   public int selectedIndex;
   private Vector items = new Vector();
   private static LotteryScreen instance;

   public static LotteryScreen getInstance() {
      if (instance == null) {
         instance = new LotteryScreen();
      }

      return instance;
   }

   private LotteryScreen() {
      this.leftButton = new MenuButton("Menu", new LotteryMenuAction(this));
      this.middleButton = new MenuButton("Quay", new SpinAction(this));
      this.rightButton = this.menuEntry;
   }

   // The reply to resend: the list of draws.
   public final void show(Vector draws) {
      GameCanvas.closeDialog();
      this.items = draws;
      this.selectedIndex = 0;
      this.enter();
   }

   // The reply to a spin: the fee paid and the number drawn.
   public final void showResult(int coins, int rubies, String text) {
      NongTraiHoangCungMidlet.m_myPlayerInfo.subtractMoney(coins, 0);
      NongTraiHoangCungMidlet.m_myPlayerInfo.subtractMoney(rubies, 1);
      GameCanvas.showMessage(text);
   }

   public final void resend() {
      GameCanvas.showLoading("Xin chờ");
      NetworkSender.getInstance().sendLotteryList();
   }

   static Vector itemsOf(LotteryScreen screen) {
      return screen.items;
   }

   public final void update() {
   }

   public final void paint(Graphics g) {
      ChatBubble.drawFrame(g, 0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight, 0);
      TextUtil.drawText(g, "Quay số", GameCanvas.halfWidth, 5, 1526697, 1);
      for (int i = 0; i < this.items.size(); ++i) {
         if (i == this.selectedIndex) {
            ChatBubble.fillBackground(g, 10, 25 + i * 20, GameCanvas.screenWidth - 20, 20);
         }

         TextUtil.drawText(g, ((ChatMessage) this.items.elementAt(i)).text, 15, 28 + i * 20, 0);
      }

      super.paint(g);
   }

   public final void handleInput() {
      if (GameCanvas.pointerReleasedFlag && GameCanvas.pointerY >= 25 && (GameCanvas.pointerY - 25) / 20 < this.items.size()) {
         this.selectedIndex = (GameCanvas.pointerY - 25) / 20;
      }

      if (GameCanvas.keyStateFlags[2] && this.selectedIndex > 0) {
         --this.selectedIndex;
         GameCanvas.keyStateFlags[2] = false;
      } else if (GameCanvas.keyStateFlags[8] && this.selectedIndex < this.items.size() - 1) {
         ++this.selectedIndex;
         GameCanvas.keyStateFlags[8] = false;
      }

      super.handleInput();
   }
}
