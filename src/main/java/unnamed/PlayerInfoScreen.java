/*
 * Read-only overlay that shows another player's profile: avatar, name, level, gender, both
 * currencies and experience. show() records the current scene and the player, and must run first,
 * because update and paint call straight into both. The panel is laid out once in the constructor
 * from the screen width. paint draws the recorded scene first and then the panel clipped on top of
 * it. Two text layouts are used, and narrow screens get smaller offsets and a shorter experience
 * label.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class PlayerInfoScreen extends BaseScreen {
	
	private static PlayerInfoScreen instance;
	
	public static PlayerInfoScreen getInstance() {
		if (instance == null) {
			instance = new PlayerInfoScreen();
		}
		return instance;
	}

	public BaseScreen previousScreen;
	
	private PlayerData player;
	
	private MenuButton closeButton;

	private int left, top, width, height;
	
	public final void show(PlayerData p) {
		// The scene under the overlay is captured here so that paint and update keep drawing and
		// running it.
		previousScreen = GameCanvas.currentScene;
		this.rightButton = closeButton;
		player = p;
		super.enter();
	}
	
	public PlayerInfoScreen() {
		
		// Screens wider than 160 px get a centred panel three quarters wide and 160 px tall.
		// Narrower screens use the full width at the origin.
		if (GameCanvas.screenWidth > 160) {
			this.width = GameCanvas.threeQuartersWidth;
			this.height = 160;
			this.left = (GameCanvas.screenWidth - this.width) / 2;
			this.top = (GameCanvas.screenHeight - this.height) / 2;
		}
		else {
			this.width = GameCanvas.screenWidth;
			this.height = 160;
			this.left = 0;
			this.top = 0;
		}
		
		// Clamped to the range 70..99 px. A 176 px screen gives 146, which becomes 99. A 128 px
		// screen gives 98, which the next check overrides to 80.
		PLAYER_W = GameCanvas.screenWidth - 30;
		if (PLAYER_W < 70) {
			PLAYER_W = 70;
		}
		if (PLAYER_W > 99) {
			PLAYER_W = 99;
		}
		
		if (GameCanvas.screenWidth <= 128) {
			PLAYER_W = 80;
		}
		
		closeButton = new MenuButton("Đóng", new ClosePlayerInfoAction(this));
		
	}
	
	private int PLAYER_W;
	
	public final void update() {
		previousScreen.update();
	}

	public final void paint(Graphics g) {
		previousScreen.paint(g);
		
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		// The clip keeps the text from being drawn outside the panel.
		g.setClip(this.left, this.top, this.width, this.height);
		ChatBubble.drawFrame(g, this.left, this.top, this.width, this.height, 0);
		
		if (GameCanvas.screenWidth > 160) {
			
			// Wide layout: text starts 10 px below the panel top and 40 px right of its edge, and
			// each row is 20 px lower.
			int tempY = this.top + 10;
			int tempX = this.left + 40;
			
			TextUtil.drawText(g, "Thông tin", this.left + this.width / 2, tempY, 1394091, Graphics.HCENTER);
			//draw avatar
			player.drawAvatar(g, this.left + 5, tempY + 30);
			
			tempY += 20;
			
			//draw name
			TextUtil.drawText(g, "Tên: " + player.name, tempX, tempY, Graphics.LEFT);
			
			//draw level
			tempY += 20;
			TextUtil.drawText(g, "Cấp độ: " + player.getLevel(), tempX, tempY, Graphics.LEFT);
			
			//draw gioi tinh
			tempY += 20;
			// Gender 1 shows the female label; any other value shows the male label.
			TextUtil.drawText(g, "Giới tính: " + (player.gender == 1 ? "Nữ" : "Nam"), tempX, tempY, Graphics.LEFT);
			
			tempY += 20;
			// currencies[0] is shown as coin and currencies[1] as ruby.
			TextUtil.drawText(g, "Coin: " + MenuButton.formatNumber(player.currencies[0]), tempX, tempY, Graphics.LEFT);
			
			tempY += 20;
			TextUtil.drawText(g, "Ruby: " + MenuButton.formatNumber(player.currencies[1]), tempX, tempY, Graphics.LEFT);
			
			//draw kinh nghiem
			tempY += 20;
			TextUtil.drawText(g, "Kinh nghiệm: ", tempX, tempY, Graphics.LEFT);
			// The value is placed just after the measured width of the label, so the two read as
			// one line in a different colour.
			TextUtil.drawText(g, "" + MenuButton.formatNumber(player.experience), tempX + TextUtil.stringWidth("Kinh nghiệm: "), tempY, 16711680, 0, Graphics.LEFT);
		}
		else {
			
			// Narrow layout starts at the panel top with a 22 px indent and uses a short
			// experience label.
			int tempY = this.top;
			int tempX = this.left + 22;
			
			TextUtil.drawText(g, "Thông tin", this.left + this.width / 2, tempY, Graphics.HCENTER);
			//draw avatar
			player.drawAvatar(g, this.left + 5, tempY + 30);
			
			tempY += 20;
			
			//draw name
			TextUtil.drawText(g, "Tên: " + player.name, tempX, tempY, Graphics.LEFT);
			
			//draw level
			tempY += 20;
			TextUtil.drawText(g, "Cấp độ: " + player.getLevel(), tempX, tempY, Graphics.LEFT);
			
			//draw gioi tinh
			tempY += 20;
			TextUtil.drawText(g, "Giới tính: " + (player.gender == 1 ? "Nữ" : "Nam"), tempX, tempY, Graphics.LEFT);
			
			tempY += 20;
			TextUtil.drawText(g, "Coin: " + MenuButton.formatNumber(player.currencies[0]), tempX, tempY, Graphics.LEFT);
			
			tempY += 20;
			TextUtil.drawText(g, "Ruby: " + MenuButton.formatNumber(player.currencies[1]), tempX, tempY, Graphics.LEFT);
			
			tempY += 20;
			TextUtil.drawText(g, "KN : ", tempX, tempY, Graphics.LEFT);
			TextUtil.drawText(g, "" + MenuButton.formatNumber(player.experience), tempX + TextUtil.stringWidth("KN : "), tempY, 65280, Graphics.LEFT);
		}
		
		super.paint(g);
	}

	

}
