/*
 * Shows the waiting overlay and sends the owning ContentPanel's id with sendFish.
 */
package unnamed;

import main.GameCanvas;

final class FishSelectListener implements Action {
    private final ContentPanel owner;

    FishSelectListener(FishingScene scene, ContentPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        GameCanvas.showLoading("Xin chờ");
        NetworkSender.getInstance().sendFish(owner.id);
    }
}
