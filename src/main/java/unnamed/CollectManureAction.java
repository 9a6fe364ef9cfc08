/*
 * "Lượm phân" in the bird list: asks the server for what the selected bird has produced; it
 * answers with FarmScreen.applyFlowerReward.
 */
package unnamed;

final class CollectManureAction implements Action {
    CollectManureAction(BirdListAction owner) {
    }

    public final void execute() {
        NetworkSender.getInstance().sendCollectManure(FishListScene.getInstance().getSelectedItem().id);
    }
}
