/*
 * Closes the dialog, then compares the player's first currency with the price held by the owning
 * RewardClaimAction. If it is too low, the farm asks for money; otherwise an empty code-41 request
 * is sent.
 */
package unnamed;

import main.NongTraiHoangCungMidlet;

final class FirstSlotUpgradeAction implements Action
{
	private final RewardClaimAction owner;

	FirstSlotUpgradeAction(RewardClaimAction sc)
	{
		this.owner = sc;
	}

	public final void execute()
	{
		main.GameCanvas.closeDialog();
		if (((PlayerData) NongTraiHoangCungMidlet.m_myPlayerInfo).currencies[0] < RewardClaimAction.getCoins(this.owner)) {
			RewardClaimAction.getFarm(this.owner).askForMoney();
		} else {
			NetworkSender.getInstance().sendEmptyCodeFortyOne();
		}
	}
}
