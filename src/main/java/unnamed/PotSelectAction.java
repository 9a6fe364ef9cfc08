/*
 * Puts the chosen pot in the selected slot and remembers it, so that ShopMenuAction2 puts the same
 * pot in the next empty slot at once.
 */
package unnamed;

final class PotSelectAction implements Action {
    private final ShopMenuAction2 owner;
    private final BirdFeeder pot;

    PotSelectAction(ShopMenuAction2 owner, BirdFeeder pot) {
        this.owner = owner;
        this.pot = pot;
    }

    public final void execute() {
        NetworkSender.getInstance().sendTwoShortsSecond(ShopMenuAction2.getFarm(this.owner).selectedIndex[0], this.pot.id);
        FarmScreen.enablePlantFlag(ShopMenuAction2.getFarm(this.owner), true);
        FarmScreen.setPendingLevel(ShopMenuAction2.getFarm(this.owner), this.pot.id);
        ShopMenuAction2.getFarm(this.owner).rightButton = FarmScreen.getCloseButton(ShopMenuAction2.getFarm(this.owner));
    }
}
