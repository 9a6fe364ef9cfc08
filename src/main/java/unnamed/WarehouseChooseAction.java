/*
 * The warehouse's R "Chọn": a menu to sell or give the selected item, or to close the warehouse.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class WarehouseChooseAction implements Action {
   private final WarehouseScreen screen;

   WarehouseChooseAction(WarehouseScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      Vector menu = new Vector();
      menu.addElement(new MenuButton("Bán", new SellItemCommand(this)));
      menu.addElement(new MenuButton("Gửi tặng", new SendItemCommand(this)));
      menu.addElement(new MenuButton("Đóng", new RefreshListCommand(this)));
      GameCanvas.choicePopup.showMenu(menu, 1);
   }

   static WarehouseScreen getScreen(WarehouseChooseAction action) {
      return action.screen;
   }
}
