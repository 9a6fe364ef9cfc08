package unnamed;

import main.GameCanvas;

final class SendItemCommand implements Action {
   private final InventoryScreen panel;

   SendItemCommand(InventoryScreen panel) {
      this.panel = panel;
   }

   public final void execute() {
      if (InventoryScreen.getScreen(this.panel).tabIndex != 3) {
         if (InventoryScreen.getScreen(this.panel).itemIndex >= 0 && InventoryScreen.getScreen(this.panel).itemIndex < InventoryScreen.getScreen(this.panel).itemLists[InventoryScreen.getScreen(this.panel).tabIndex].size()) {
            InventoryScreen.getScreen(this.panel).refresh();
            InventoryItem item = (InventoryItem)InventoryScreen.getScreen(this.panel).itemLists[InventoryScreen.getScreen(this.panel).tabIndex].elementAt(InventoryScreen.getScreen(this.panel).itemIndex);
            switch (InventoryScreen.getScreen(this.panel).tabIndex) {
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

            GameCanvas.gameData.sendItem(item);
         } else {
            GameCanvas.showMessage("Vui lòng chọn vật phẩm");
         }
      } else {
         GameCanvas.showMessage("Động vật không thể gửi tặng");
      }

   }
}
