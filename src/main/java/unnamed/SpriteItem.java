/*
 * Inventory entry of kind 7 whose icon is the avatar found by id, with a 32-pixel text offset and
 * minimum width.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class SpriteItem extends InventoryItem {
   public SpriteItem(short avatarId) {
      this.sprite = ItemDataStore.getInstance().findAvatar(avatarId);
      this.kind = 7;
      this.offsetX = 32;
      this.minWidth = 32;
   }

   public final void drawIcon(Graphics g, int x, int y) {
      super.drawIcon(g, x, y);
   }
}
