package unnamed;

import main.GameCanvas;

final class BirdFeedAction implements Action {

	private final BirdMenuHolder owner;

	public final void execute() {
		if (BirdMenuHolder.getOwner(owner).birdList.size() > 0) {
			MenuButton feed = new MenuButton("Cho ăn", new FeedBirdAction(this));
			MenuButton collect = new MenuButton("Lượm phân", new CollectManureAction(this));
			FishListScene.getInstance().setItems(
					BirdMenuHolder.getOwner(owner).birdList);
			FishListScene.getInstance().showDialog("Chim", feed,
					collect, null);
		}
		else {	
			GameCanvas.showConfirm("Vui lòng mua tại cửa hàng", new OpenShopAction(this));
		}
	}

	BirdFeedAction(BirdMenuHolder owner) {
		this.owner = owner;
	}

}
