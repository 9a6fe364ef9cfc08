/*
 * Opens the owner's bird list with "Cho ăn" and "Lượm phân" buttons when the owner's workers
 * vector has any entries; with none, it asks whether to open the bird shop instead.
 */
package unnamed;

import main.GameCanvas;

final class BirdListAction implements Action {

	private final BuildMenuAction owner;

	public final void execute() {
		if (BuildMenuAction.getOwner(owner).workers.size() > 0) {
			MenuButton feed = new MenuButton("Cho ăn", new FeedBirdAction(this));
			MenuButton collect = new MenuButton("Lượm phân", new CollectManureAction(this));
			FishListScene.getInstance().setItems(
					BuildMenuAction.getOwner(owner).workers);
			FishListScene.getInstance().showDialog("Chim", feed,
					collect, null);
		}
		else {	
			GameCanvas.showConfirm("Vui lòng mua tại cửa hàng", new OpenBirdShopAction(this));
		}
	}

	BirdListAction(BuildMenuAction owner) {
		this.owner = owner;
	}

}
