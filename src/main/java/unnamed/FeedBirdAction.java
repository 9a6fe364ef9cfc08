/*
 * "Cho ăn" in the bird list: asks the server to feed the selected bird; it answers with
 * FarmScreen.feedAnimal.
 */
package unnamed;

final class FeedBirdAction implements Action {
    FeedBirdAction(BirdListAction owner) {
    }

    public final void execute() {
        NetworkSender.getInstance().sendFeedBird(FishListScene.getInstance().getSelectedItem().id);
    }
}
