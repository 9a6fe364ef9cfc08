/*
 * Base for game screens, each holding left, middle and right soft-key buttons, while static fields
 * hold a scrolling notice, shake offsets and three shared touch areas at the bottom. enter makes a
 * screen current, paint draws the notice and the soft keys, handleInput runs button actions from
 * taps or keys, and tick decays the shake and eases noticeY toward noticeX.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public abstract class BaseScreen
{
  public boolean dirty = false;
  public static int noticeX;
  public static int noticeY;
  public static int noticeSpeed;
  public static int noticeHeight;
  public static int noticeVelocity;
  public static int noticeAccel;
  protected MenuButton messagesButton;
  public static int shakeX;
  public static int shakeY;
  public static final int noticeBarHeight = TextUtil.font.lineHeight() + 6;
  public MenuButton leftButton;
  public MenuButton middleButton;
  public MenuButton rightButton;
  protected int lastX = 0;
  protected int lastY = 0;
  public int posX = 0;
  public int posY = 0;
  protected int idleFrames;
  public int tickCount;

  public static Cloud[] buttons = new Cloud[3];

  public int cursor;

  protected int panelX;
  protected int panelY;
  protected int panelHeight;
  /**
   * MapScroller stores its selected index here through setTimer.
   */
  public int timer = 0;
  public static String noticeText = null;
  public static int noticeRepeats = 0;
  public static int noticeTextX = 0;
  public static int noticeTextWidth;
  public static int unreadCount = 0;
  public static int rowHeight = TextUtil.font.lineHeight() + 6;
  protected int scrollX, scrollY, targetX, targetY, velocityX, velocityY, accelX, accelY, maxScrollX, maxScrollY, targetScrollX, targetScrollY, speedY;

  public BaseScreen() {
    this.messagesButton = new MenuButton("Tin nhắn", new ShowMessagesAction(this));
  }

  public final void setTimer(int value) {
    this.timer = value;
  }

  public void enter()
  {
    // Clearing the key states stops a press held over from the previous screen from acting here.
    GameCanvas.clearKeyStates();
    GameCanvas.currentScene = this;

    GameCanvas.canvas.setFullScreenMode(true);
  }

  public void drawNotice(Graphics g)
  {
    g.setColor(1);
    g.fillRect(0, 0, GameCanvas.screenWidth, 18);
    TextUtil.drawText(g, noticeText, noticeTextX, 12, 16777215, 6);
    // The text moves 2 pixels left per call and wraps once it is fully off screen. With screen
    // width 240 and text width 100, one pass takes 170 calls, after which the notice is cleared.
    if ((noticeTextX -= 2) <= -noticeTextWidth) {
      noticeTextX = GameCanvas.screenWidth;
      noticeRepeats += 1;
    }

    if (noticeRepeats > 0) {
      noticeRepeats = 0;
      noticeText = null;
    }
  }

  public void paint(Graphics g)
  {
    // Resets translation and clip so that drawing happens in full-screen coordinates.
    g.translate(-g.getTranslateX(), -g.getTranslateY());
    g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
    if ((GameCanvas.overlayScene != null) && ((GameCanvas.overlayScene instanceof OverlayScene))) {
      return;
    }if (noticeText != null) {
      drawNotice(g);
      g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
    }

    MenuPanel.getInstance();
    if (!GameCanvas.choicePopup.visible) {
      ChatBubble.drawSoftKeys(g, GameCanvas.currentScene.leftButton, GameCanvas.currentScene.middleButton, GameCanvas.currentScene.rightButton);
    }
  }

  public abstract void update();

  public void handleInput()
  {
    // A tap on anchor 0, 1 or 2 runs the left, middle or right button, and missing buttons or
    // actions are skipped.
    if (GameCanvas.pointerReleasedFlag)
    {
      for (int i = 0; i < 3; i++) {
        if (GameCanvas.isPointerInRect(buttons[i].x, buttons[i].y, 40, 22))
          switch (i) {
          case 0:
            MenuPanel.getInstance();

            if ((this.leftButton != null) && (this.leftButton.action != null))
              this.leftButton.action.execute();
            break;
          case 1:
            MenuPanel.getInstance();

            if ((this.middleButton != null) && (this.middleButton.action != null))
              this.middleButton.action.execute();
            break;
          case 2:
            MenuPanel.getInstance();

            if ((this.rightButton != null) && (this.rightButton.action != null))
              this.rightButton.action.execute();
          }
      }
    }
    // Flags 5, 12 and 13 map to the middle, left and right buttons, and each flag is cleared
    // before its action runs so one press acts once.
    if (GameCanvas.keyStateFlags[5]) {
      GameCanvas.keyStateFlags[5] = false;
      MenuPanel.getInstance();

      if ((this.middleButton != null) && (this.middleButton.action != null))
        this.middleButton.action.execute();
    }
    if (GameCanvas.keyStateFlags[12]) {
      GameCanvas.keyStateFlags[12] = false;
      MenuPanel.getInstance();

      if ((this.leftButton != null) && (this.leftButton.action != null))
        this.leftButton.action.execute();
    }
    if (GameCanvas.keyStateFlags[13]) {
      GameCanvas.keyStateFlags[13] = false;
      MenuPanel.getInstance();

      if ((this.rightButton != null) && (this.rightButton.action != null))
        this.rightButton.action.execute();
    }
  }

  public void onEvent(int eventCode)
  {
  }

  static
  {
    // This runs at class load, so the GameCanvas screen sizes must already be set; the x values
    // fit the 40-pixel-wide hit boxes.
    buttons[0] = new Cloud(0, GameCanvas.screenHeight - 24);
    buttons[1] = new Cloud(GameCanvas.halfWidth - 20, GameCanvas.screenHeight - 24);
    buttons[2] = new Cloud(GameCanvas.screenWidth - 40, GameCanvas.screenHeight - 24);
  }

  public void tick() {
    if (shakeX != 0) {
      // The arithmetic shift halves the offset toward zero. 5 goes to 2, 1, 0, but -5 goes to -3,
      // -2, -1 and sticks at -1, which is why it is reset to 0.
      shakeX += (-shakeX >> 1);
    }
    if (shakeX == -1) shakeX = 0;
    if (shakeY != 0) shakeY += (-shakeY >> 1);
    if (shakeY == -1) shakeY = 0;

    if (noticeY != noticeX) {
      // Spring step in 1/16-pixel units: acceleration is four times the gap, noticeY moves by
      // velocity/16, and the low four bits of velocity carry over. Starting at 0 and heading
      // toward 10, noticeY goes 2, 4, 6, 7.
      noticeAccel = (noticeX - noticeY << 2);
      noticeVelocity += noticeAccel;
      noticeY += (noticeVelocity >> 4);
      noticeVelocity &= 15;
    }
  }

  public static void showNotice(String text) {
    noticeText = text;
    noticeRepeats = 0;
    noticeTextWidth = TextUtil.font.stringWidth(text);
    noticeTextX = GameCanvas.screenWidth;
  }
}
