/*
 * Returns the farm screen to mode 0. It clears the refresh flag, empties the left soft key and
 * restores the action and back buttons.
 */
package unnamed;

final class ResetStateAction implements Action
{
	private final FarmScreen screen;

	ResetStateAction(FarmScreen farmScreen)
	{
		this.screen = farmScreen;
	}

	public final void execute()
	{
		FarmScreen.setNeedsRefresh(screen, false);
		screen.mode = 0;
		screen.leftButton = null;
		screen.middleButton = screen.actionButton;
		screen.rightButton = screen.backButton;
	}
}
