package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class MenuOpenAction
  implements Action
{
  private final Player owner;

  MenuOpenAction(Player owner)
  {
    this.owner = owner;
  }

  public final void execute()
  {
    Vector items = new Vector();
    items.addElement(new MenuButton("Thông thái", new WisdomAction(this)));

    items.addElement(new MenuButton("Giàu có", new RichAction(this)));
    MenuButton menuButton1 = new MenuButton("Cấp độ", new LevelAction(this));
    MenuButton menuButton2 = new MenuButton("Phú ông", new TycoonAction(this));
    MenuButton menuButton3 = new MenuButton("Đóng", new CloseAction(this));
    items.addElement(menuButton2);
    items.addElement(menuButton1);
    items.addElement(menuButton3);
    GameCanvas.loadingScreen.showMenu(items, 0);
  }

  static Player getOwner(MenuOpenAction action)
  {
    return action.owner;
  }
}
