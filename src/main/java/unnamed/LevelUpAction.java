package unnamed;

import main.GameCanvas;
import main.NongTraiHoangCungMidlet;

/**
 * Action to update two stat values and, if the level check passes,
 * notify the user via system chat for a level-up.
 * <p>
 * On perform:
 * <ol>
 *   <li>Closes the current dialog.</li>
 *   <li>Passes {@link #firstStat} to the player's stat update with 0.</li>
 *   <li>Passes {@link #secondStat} to the player's stat update with 1.</li>
 *   <li>Checks if the player levels up with {@link #experience}.</li>
 *   <li>If leveled up, posts a system message to the chat.</li>
 * </ol>
 * </p>
 */
final class LevelUpAction implements Action {

    /** The first stat value. */
    private final short firstStat;

    /** The second stat value. */
    private final short secondStat;

    /** Value used to check if the player qualifies for level-up. */
    private final int experience;

    LevelUpAction(FarmScreen farm, short firstStat, short secondStat, int experience) {
        this.firstStat = firstStat;
        this.secondStat = secondStat;
        this.experience = experience;
    }

    @Override
    public final void execute() {
        // Close any current modal dialog
        GameCanvas.closeDialog();

        // Update the two stats
        NongTraiHoangCungMidlet.m_myPlayerInfo.addMoney(this.firstStat, 0);
        NongTraiHoangCungMidlet.m_myPlayerInfo.addMoney(this.secondStat, 1);

        // Check for level-up and send a system notification if applicable
        if (NongTraiHoangCungMidlet.m_myPlayerInfo.addExperience(this.experience)) {
            ChatScreen2.getInstance().addSystemTab(
                    -9999,
                    "Admin",
                    "Chúc mừng bạn đã được lên cấp "
                            + NongTraiHoangCungMidlet.m_myPlayerInfo.getLevel(),
                    "",
                    false);

            // Record when the message was posted
            BaseScreen.unreadCount++;
            FarmScreen.messageTimes[BaseScreen.unreadCount % FarmScreen.messageTimes.length] = System.currentTimeMillis();
        }
    }
}
