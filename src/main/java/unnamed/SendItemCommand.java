package unnamed;

import main.GameCanvas;

final class SendItemCommand implements Action {
   private final InventoryScreen panel;

   SendItemCommand(InventoryScreen panel) {
      this.panel = panel;
   }

   public final void execute() {
      if (InventoryScreen.getScreen(this.panel).selectedTab != 3) {
         if (InventoryScreen.getScreen(this.panel).selectedIndex >= 0 && InventoryScreen.getScreen(this.panel).selectedIndex < InventoryScreen.getScreen(this.panel).tabItems[InventoryScreen.getScreen(this.panel).selectedTab].size()) {
            InventoryScreen.getScreen(this.panel).saveAndClose();
            InventoryItem item = (InventoryItem)InventoryScreen.getScreen(this.panel).tabItems[InventoryScreen.getScreen(this.panel).selectedTab].elementAt(InventoryScreen.getScreen(this.panel).selectedIndex);
            switch (InventoryScreen.getScreen(this.panel).selectedTab) {
               case 0:
                  item.kind = 1;
                  break;
               case 1:
                  item.kind = 0;
                  break;
               case 2:
                  item.kind = 3;
                  break;
               case 3:
                  item.kind = 2;
                  break;
               case 4:
                  item.kind = 5;
                  break;
               case 5:
                  item.kind = 4;
                  break;
               case 6:
                  item.kind = 7;
            }

            GameCanvas.gameData.promptFriend(item);
         } else {
            GameCanvas.showMessage("Vui lòng chọn vật phẩm");
         }
      } else {
         GameCanvas.showMessage("Động vật không thể gửi tặng");
      }

   }
}
