/*
 * The mission screen over the garden: the title, one line per mission task, the Coin, Ruby and
 * experience reward and the reward items. The left and right buttons are the caller's ("Cứu trợ",
 * "Nhận nhiệm vụ"); the middle one, "Đóng", goes back to the garden.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class SessionManager extends BaseScreen {
    private static SessionManager instance;
    private String title;
    private Vector tasks;
    private Vector rewards;
    private int coins;
    private int rubies;
    private int exp;

    public static SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public final void show(String title, Vector tasks, Vector rewards, int coins, int rubies, int exp, MenuButton left, MenuButton right) {
        this.title = title;
        this.tasks = tasks;
        this.rewards = rewards;
        this.coins = coins;
        this.rubies = rubies;
        this.exp = exp;
        this.leftButton = left;
        this.middleButton = new MenuButton("Đóng", new RefreshAction(this));
        this.rightButton = right;
        enter();
    }

    public final void refresh() {
        FarmScreen.getInstance().enter();
    }

    public final void update() {
    }

    public final void paint(Graphics graphics) {
        FarmScreen.getInstance().paint(graphics);
        ChatBubble.drawFrame(graphics, 10, 20, GameCanvas.screenWidth - 20, GameCanvas.screenHeight - 50, 0);
        int y = 40;
        TextUtil.drawText(graphics, this.title, GameCanvas.halfWidth, y, 0xff0000, 0, 3);
        for (int i = 0; this.tasks != null && i < this.tasks.size(); i++) {
            TextUtil.drawText(graphics, this.tasks.elementAt(i).toString(), 20, y += 20, 0xffffff, 0, 6);
        }
        TextUtil.drawText(graphics, "Coin: " + this.coins + " Ruby: " + this.rubies + " Kinh nghiệm: " + this.exp, 20, y += 25, 0xffff00, 0, 6);
        int x = 35;
        y += 30;
        for (int i = 0; this.rewards != null && i < this.rewards.size(); i++) {
            InventoryItem item = (InventoryItem) this.rewards.elementAt(i);
            item.drawIcon(graphics, x, y + 15);
            TextUtil.drawText(graphics, " " + item.count, x + 15, y, 0xff0000, 0, 4);
            x += 60;
        }
    }
}
