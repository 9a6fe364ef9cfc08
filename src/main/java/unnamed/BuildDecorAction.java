/*
 * "Trang trí" in the garden's "Thao tác" menu: moves the selection to the upper grid of decorations
 * (mode 1); "Quay lại" brings the garden back to mode 0.
 */
package unnamed;

final class BuildDecorAction implements Action {
    private final BuildMenuAction owner;

    BuildDecorAction(BuildMenuAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        BuildMenuAction.getOwner(this.owner).mode = 1;
    }
}
