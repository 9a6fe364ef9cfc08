/*
 * Plants the chosen flower in the selected pot and remembers it, so that ToolShopMenuAction plants
 * the same flower in the next empty pot at once.
 */
package unnamed;

final class ToolSelectAction implements Action {
    private final ToolShopMenuAction owner;
    private final CropPlot flower;

    ToolSelectAction(ToolShopMenuAction owner, CropPlot flower) {
        this.owner = owner;
        this.flower = flower;
    }

    public final void execute() {
        NetworkSender.getInstance().sendPlant(ToolShopMenuAction.getFarm(this.owner).selectedIndex[0], this.flower.id);
        FarmScreen.setFlowerFlag(ToolShopMenuAction.getFarm(this.owner), true);
        FarmScreen.setPendingPrice(ToolShopMenuAction.getFarm(this.owner), this.flower.id);
        ToolShopMenuAction.getFarm(this.owner).rightButton = FarmScreen.getCloseButton(ToolShopMenuAction.getFarm(this.owner));
    }
}
