/*
 * Closes the dialog, then compares the player's second currency with the extra price held by the
 * owning RewardClaimAction. If it is too low, the farm asks for money; otherwise an empty code-41
 * request is sent.
 */
package unnamed;

import main.NongTraiHoangCungMidlet;

final class SecondSlotUpgradeAction implements Action
{
	private final RewardClaimAction owner;

	SecondSlotUpgradeAction(RewardClaimAction sc)
	{
		this.owner = sc;
	}

	public final void execute()
	{
		main.GameCanvas.closeDialog();
		if (((PlayerData) NongTraiHoangCungMidlet.m_myPlayerInfo).currencies[1] < RewardClaimAction.getExtraCoins(this.owner)) {
			RewardClaimAction.getFarm(this.owner).askForMoney();
		} else {
			NetworkSender.getInstance().sendEmptyCodeFortyOne();
		}
	}
}
