/*
 * Sends a place-toy request built from the owning FarmScreen's selectedIndex[1] and the item id.
 * It then sets that screen's harvest flag and records the item id as its pending index.
 */
package unnamed;

final class ConfirmAssignAction
  implements Action
{
  private final FishingEffectItem item;
  private final BuyMenuAction menu;

  ConfirmAssignAction(BuyMenuAction menu, FishingEffectItem item)
  {
    this.menu = menu;
    this.item = item;
  }

  public final void execute()
  {
    NetworkSender.getInstance().sendPlaceToy(BuyMenuAction.getOwner(this.menu).selectedIndex[1], this.item.id);
    FarmScreen.setHarvestFlag(BuyMenuAction.getOwner(this.menu), true);
    FarmScreen.setPendingIndex(BuyMenuAction.getOwner(this.menu), this.item.id);
  }
}
