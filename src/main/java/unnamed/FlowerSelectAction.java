/*
 * Plants the chosen flower in the selected pot and remembers it, so that FlowerPickerAction plants
 * the same flower in the next empty pot at once.
 */
package unnamed;

final class FlowerSelectAction implements Action {
    private final FlowerPickerAction owner;
    private final CropPlot flower;

    FlowerSelectAction(FlowerPickerAction owner, CropPlot flower) {
        this.owner = owner;
        this.flower = flower;
    }

    public final void execute() {
        NetworkSender.getInstance().sendPlant(FlowerPickerAction.getFarm(this.owner).selectedIndex[0], this.flower.id);
        FarmScreen.setFlowerFlag(FlowerPickerAction.getFarm(this.owner), true);
        FarmScreen.setPendingPrice(FlowerPickerAction.getFarm(this.owner), this.flower.id);
        FlowerPickerAction.getFarm(this.owner).rightButton = FarmScreen.getCloseButton(FlowerPickerAction.getFarm(this.owner));
    }
}
