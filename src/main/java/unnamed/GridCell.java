/*
 * Inventory cell 21 pixels wide whose icon is drawn only when its id is zero or more and a sprite
 * is attached.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class GridCell extends InventoryItem
{
  public GridCell()
  {
    this.offsetX = 21;
    this.minWidth = 21;
  }

  public final void drawIcon(Graphics g, int x, int y)
  {
    if ((this.id >= 0) && (this.sprite != null))
      this.sprite.paintIcon(g, x, y);
  }
}
