/*
 * Puts the owner's fish pond screen into harvest mode if any pond slot holds a panel: mode 1,
 * index 0 selected, the back command on the right key, no middle key, and "Thu hoạch" on the left.
 */
package unnamed;

final class PondHarvestModeAction implements Action {

    private final FarmMenuAction owner;

    PondHarvestModeAction(FarmMenuAction farmMenuAction) {
        this.owner = farmMenuAction;
    }

    @Override
    public final void execute() {
        // The scan counter is a field of the screen itself, so it is reset here before each scan.
        FishPondScreen.setLoopIndex(FarmMenuAction.getOwner(this.owner), 0);
        while (FishPondScreen.getLoopIndex(FarmMenuAction.getOwner(this.owner)) < FarmMenuAction.getOwner(this.owner).pondSlots.length) {
            // Each slot with a panel repeats the same settings, so the scan runs to the end; with
            // no such slot, the screen is left unchanged.
            if (FarmMenuAction.getOwner(this.owner).pondSlots[FishPondScreen.getLoopIndex(FarmMenuAction.getOwner(this.owner))] != null && FarmMenuAction.getOwner(this.owner).pondSlots[FishPondScreen.getLoopIndex(FarmMenuAction.getOwner(this.owner))].panel != null) {
                FishPondScreen.setMode(FarmMenuAction.getOwner(this.owner), (byte)1);
                FishPondScreen.setSelectedIndex(FarmMenuAction.getOwner(this.owner), 0);
                FarmMenuAction.getOwner(this.owner).rightButton = FishPondScreen.getBackCommand(FarmMenuAction.getOwner(this.owner));
                FarmMenuAction.getOwner(this.owner).middleButton = null;
                FarmMenuAction.getOwner(this.owner).leftButton = new MenuButton("Thu hoạch", new HarvestCommand(this));
            }
            FishPondScreen.incrementLoopIndex(FarmMenuAction.getOwner(this.owner));
        }
    }

    static FarmMenuAction getOwner(PondHarvestModeAction action) {
        return action.owner;
    }
}
