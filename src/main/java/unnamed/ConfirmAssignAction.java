package unnamed;

final class ConfirmAssignAction
  implements Action
{
  private final FishingEffectItem item;
  private final PlantMenu menu;

  ConfirmAssignAction(PlantMenu menu, FishingEffectItem item)
  {
    this.menu = menu;
    this.item = item;
  }

  public final void execute()
  {
    NetworkSender.getInstance().sendTwoShortsAlt(PlantMenu.getFarm(this.menu).selectedIndex[1], this.item.slotId);
    FarmScreen.setPlotMenuVisible(PlantMenu.getFarm(this.menu), true);
    FarmScreen.selectPlot(PlantMenu.getFarm(this.menu), this.item.slotId);
  }
}
