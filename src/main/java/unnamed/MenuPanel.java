/*
 * Lazily created singleton panel with a single input row near the bottom of the screen and three
 * buttons whose actions receive this panel. The row is placed above the bottom by the canvas row
 * height plus 22 px, spans the full screen width and is limited to 40 characters.
 */
package unnamed;

import main.GameCanvas;

public final class MenuPanel
{
  private static MenuPanel instance;

  public boolean active = false;

  public MenuRow menu;

  long lastTick;

  public MenuButton closeButton = new MenuButton("\u0110\u00F3ng", new ClosePanelAction(this));

  public MenuButton chatButton = new MenuButton("Chat", new ThrottleAction(this));

  public MenuButton deleteButton = new MenuButton("X\u00F3a", new ClearTextAction(this));

  public static MenuPanel getInstance() {
    if (instance == null) {
      return instance = new MenuPanel();
    }
    return instance;
  }

  protected MenuPanel() {
    menu = new MenuRow();
    menu.x = 0;
    menu.y = GameCanvas.screenHeight - GameCanvas.rowHeight - 22;
    menu.width = GameCanvas.screenWidth;
    menu.height = BaseScreen.rowHeight + 2;
    menu.selected = true;
    menu.setMaxLength(40);
  }

}
