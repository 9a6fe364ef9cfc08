/*
 * One tab of ChatScreen2: the talk with one player (mode = that player's id; -9999 = Admin). title
 * is the tab's header, text the status line under it, draft the unsent input. toggled shows the
 * input box, active shows Có/Không for a friend invite. Lines are wrapped "sender: message" texts,
 * drawn 15 pixels apart from the newest ones up.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class ChatScreen {
   public boolean active;
   public boolean blocked;
   public boolean toggled;
   public String draft = "";
   public String text;
   public String title;
   public int mode;
   public MenuButton leftCommand;
   public MenuButton rightCommand;
   public Vector lines = new Vector();
   private StringBuffer kinds = new StringBuffer();
   private int firstLine;
   private int visibleLines;

   public ChatScreen(String sender, String text, int mode, MenuButton leftCommand, MenuButton rightCommand, boolean toggled) {
      this.title = sender;
      this.text = text;
      this.mode = mode;
      this.leftCommand = leftCommand;
      this.rightCommand = rightCommand;
      this.toggled = toggled;
   }

   // kind 0 = sent by the local player, 1 = received.
   public final void addMessage(String message, String sender, int kind) {
      String[] wrapped = TextUtil.wrapper.wrap(sender + ": " + message, GameCanvas.screenWidth - (ChatScreen2.marginX << 1) - 10);
      for (int i = 0; i < wrapped.length; ++i) {
         this.lines.addElement(wrapped[i]);
         this.kinds.append((char) kind);
      }

      this.reset();
   }

   public final void refreshLayout() {
      this.visibleLines = (GameCanvas.screenHeight - GameCanvas.rowHeight - ChatScreen2.marginY - 84) / 15;
   }

   // Shows the newest lines.
   public final void reset() {
      this.refreshLayout();
      this.firstLine = Math.max(0, this.lines.size() - this.visibleLines);
   }

   public final void scroll(int step) {
      this.firstLine = Math.max(0, Math.min(this.firstLine + step, this.lines.size() - this.visibleLines));
   }

   public final void paint(Graphics g) {
      for (int i = 0; i < this.visibleLines && this.firstLine + i < this.lines.size(); ++i) {
         TextUtil.drawText(g, (String) this.lines.elementAt(this.firstLine + i), 5, 18 + i * 15, this.kinds.charAt(this.firstLine + i) == 0 ? 1394091 : 2508294, 0);
      }
   }
}
