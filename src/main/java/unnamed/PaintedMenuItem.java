/*
 * Menu entry that draws the item's icon where its label would go; the menu argument is not kept.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class PaintedMenuItem extends MenuButton
{
  private final FishingEffectItem item;

  PaintedMenuItem(BuyMenuAction menu, String label, Action action, FishingEffectItem item)
  {
    super(label, action);
    this.item = item;
  }

  public final void drawLabel(Graphics g, int x, int y)
  {
    this.item.drawIcon(g, x, y);
  }
}
