/*
 * One player: the local account (NongTraiHoangCungMidlet.m_myPlayerInfo, filled from the login
 * reply) or an entry of a player list (neighbour kingdoms, search results, rankings). currencies[0]
 * is Coin and currencies[1] is Ruby. drawItem paints the corner box of the farm, barn and pond
 * screens: the avatar with the name, level and both currencies beside it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class PlayerData extends ListItem {
    /** Account name, used to log in, change the password and top up. */
    public String userName = "";
    public String title = "";
    public String status = "";
    public String mobile = "";
    public String passwordHash = "";
    /** Forum link and its AES key (OpenPaymentPageAction). */
    public String baseUrl = "";
    public String secretKey = "";
    /** 1 = female, 0 = male. */
    public byte gender;
    public int level = 1;
    public int experience;
    public int[] currencies = new int[2];
    public boolean friend;
    public short avatarId = -1;
    public int avatarWidth = 32;
    public int avatarHeight = 32;
    private String levelText = "";
    private String coinText = "";
    private String rubyText = "";

    public final int getLevel() {
        return this.level;
    }

    public final void setAvatar(short avatarId) {
        this.avatarId = avatarId;
    }

    public final void addMoney(int amount, int currency) {
        this.currencies[currency] += amount;
        this.refreshStats();
    }

    public final void subtractMoney(int amount, int currency) {
        this.currencies[currency] -= amount;
        this.refreshStats();
    }

    /**
     * Adds experience and returns true when it raises the level: level n needs n * n * 100
     * experience in all.
     */
    public final boolean addExperience(int amount) {
        boolean levelUp = false;
        this.experience += amount;
        while (this.experience >= this.level * this.level * 100) {
            ++this.level;
            levelUp = true;
        }
        this.refreshStats();
        return levelUp;
    }

    public final void refreshStats() {
        this.levelText = "Cấp " + this.level;
        this.coinText = MenuButton.formatNumber(this.currencies[0]) + " Coin";
        this.rubyText = this.currencies[1] + " Ruby";
    }

    /** Called once a frame by the screens that show the corner box; the box has nothing that moves. */
    public final void update() {
    }

    public final void drawAvatar(Graphics g, int x, int y) {
        AvatarInfo avatar = ItemDataStore.getInstance().findAvatar(this.avatarId);
        if (avatar != null) {
            avatar.paintIcon(g, x, y);
        }
    }

    public final void drawItem(Graphics g, int x, int y) {
        if (this.levelText.length() == 0) {
            this.refreshStats();
        }
        this.drawAvatar(g, x, y);
        TextUtil.drawText(g, this.name, x + this.avatarWidth + 2, y, Graphics.TOP | Graphics.LEFT);
        TextUtil.drawText(g, this.levelText, x + this.avatarWidth + 2, y + 15, Graphics.TOP | Graphics.LEFT);
        TextUtil.drawText(g, this.coinText, x + this.avatarWidth + 2, y + 30, Graphics.TOP | Graphics.LEFT);
        TextUtil.drawText(g, this.rubyText, x + this.avatarWidth + 2, y + 45, Graphics.TOP | Graphics.LEFT);
    }

    /** A row of a player list: the numbered name, and the level at the right. */
    public final void drawFrame(Graphics g, int x, int y, int w, int h) {
        TextUtil.drawText(g, this.label.length() > 0 ? this.label : this.name, x + 5, y + h / 2, Graphics.VCENTER | Graphics.LEFT);
        TextUtil.drawText(g, "Cấp " + this.level, x + w - 5, y + h / 2, Graphics.VCENTER | Graphics.RIGHT);
    }
}
