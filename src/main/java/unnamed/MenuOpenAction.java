/*
 * Opens a ranking menu whose entries pass type codes to RankingAction, plus a close entry that
 * runs ReturnToWarehouseAction on FishListScene.
 */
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
    items.addElement(new MenuButton("Thông thái", new RankingAction(this, 1)));

    items.addElement(new MenuButton("Giàu có", new RankingAction(this, 2)));
    MenuButton menuButton1 = new MenuButton("Cấp độ", new RankingAction(this, 0));
    MenuButton menuButton2 = new MenuButton("Phú ông", new RankingAction(this, 3));
    MenuButton menuButton3 = new MenuButton("Đóng", new ReturnToWarehouseAction(FishListScene.getInstance()));
    // The display order differs from the creation order: "Thông thái" 1, "Giàu có" 2, "Phú ông" 3,
    // "Cấp độ" 0, then "Đóng".
    items.addElement(menuButton2);
    items.addElement(menuButton1);
    items.addElement(menuButton3);
    GameCanvas.choicePopup.showMenu(items, 0);
  }

  static Player getOwner(MenuOpenAction action)
  {
    return action.owner;
  }
}
