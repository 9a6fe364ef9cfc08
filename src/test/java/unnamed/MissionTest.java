/*
 * Drives the running client through the garden's mission screens with key presses and checks both
 * the client's state and the FarmServer account. Each test chains helpers: openFromGardenMenu
 * enters the world, steps Player.selectedRegion to 6, waits for FarmScreen and calls menu, which
 * walks the choice popup to a label. awaitMission and awaitCompleted then poll private fields
 * through reflection until the mission scene or completion dialog shows the expected text. Account
 * fields (stock, ruby) are edited directly between screens, and results are asserted on both the
 * account and NongTraiHoangCungMidlet.m_myPlayerInfo.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Vector;

import main.GameCanvas;
import main.NongTraiHoangCungMidlet;

import org.junit.Test;

import farmserver.FarmServer;

import support.Host;

public class MissionTest {
    /**
     * Key codes handed to Game.press: RIGHT steps through regions and menu entries, LEFT_SOFT
     * opens the garden menu or confirms a prompt, RIGHT_SOFT opens the daily mission's choice.
     */
    static final int RIGHT = -4, LEFT_SOFT = -6, RIGHT_SOFT = -7;

    /** Logs in, enters one's garden ("Trồng trọt") and chooses the entry of its "Menu" with that label. */
    static void openFromGardenMenu(String name, String label) throws Exception {
        Game.enterWorld(name);
        Field region = Player.class.getDeclaredField("selectedRegion");
        region.setAccessible(true);
        // selectedRegion is a static field, hence getInt(null); it is re-read after every press
        // until it reaches 6.
        while (region.getInt(null) != 6) {
            Game.press(RIGHT);
        }
        Game.fire();
        // The garden counts as open only once FarmScreen is the scene and no overlay covers it, so
        // the menu key is not swallowed by a dialog.
        Game.await(new Host.Condition() {
            public boolean holds() {
                return GameCanvas.currentScene == FarmScreen.getInstance() && GameCanvas.overlayScene == null;
            }
        });
        menu(label);
    }

    /** Opens the garden's "Menu" and presses OK on the entry of that label. */
    static void menu(String label) throws Exception {
        Game.press(LEFT_SOFT);
        Game.await(new Host.Condition() {
            public boolean holds() {
                return GameCanvas.choicePopup.visible;
            }
        });
        // showMenu sets the popup visible before it resets the choice
        Thread.sleep(100);
        Field items = ChoicePopup.class.getDeclaredField("items");
        Field index = ChoicePopup.class.getDeclaredField("selectedIndex");
        items.setAccessible(true);
        index.setAccessible(true);
        Vector list = (Vector) items.get(GameCanvas.choicePopup);
        // The label must be in the menu, since the loop ends only on a match; selectedIndex is
        // re-read after each RIGHT because the press moves it.
        while (!((MenuButton) list.elementAt(index.getInt(GameCanvas.choicePopup))).text.equals(label)) {
            Game.press(RIGHT);
        }
        Game.fire();
    }

    static String title() throws Exception {
        Field title = SessionManager.class.getDeclaredField("title");
        title.setAccessible(true);
        return (String) title.get(SessionManager.getInstance());
    }

    /**
     * Reflection errors count as "not yet", so the poll keeps waiting instead of throwing.
     */
    static void awaitMission(final String title) throws Exception {
        Game.await(new Host.Condition() {
            public boolean holds() {
                try {
                    return GameCanvas.currentScene == SessionManager.getInstance() && GameCanvas.overlayScene == null
                            && title.equals(title());
                } catch (Exception e) {
                    return false;
                }
            }
        });
    }

    static void awaitCompleted(final String message) throws Exception {
        Game.await(new Host.Condition() {
            public boolean holds() {
                try {
                    Field field = MissionCompleteDialog.class.getDeclaredField("message");
                    field.setAccessible(true);
                    return GameCanvas.overlayScene instanceof MissionCompleteDialog
                            && message.equals(field.get(GameCanvas.overlayScene));
                } catch (Exception e) {
                    return false;
                }
            }
        });
    }

    /** J54: "Nhiệm vụ" shows mission 1 and its progress; with one more fish it is finished, paid and raises the level. */
    @Test
    public void missionShowsProgressThenIsFinishedAndPaid() throws Exception {
        FarmServer.Account account = Game.account("mission1", "secret", true);
        openFromGardenMenu("mission1", "Nhiệm vụ");
        awaitMission("Nhiệm vụ 1");
        Field tasks = SessionManager.class.getDeclaredField("tasks");
        tasks.setAccessible(true);
        // The first task line reads "Cá: 0/1", zero of one fish, before any fish is stocked.
        assertEquals("Cá: 0/1", ((Vector) tasks.get(SessionManager.getInstance())).elementAt(0));
        Game.fire();
        assertSame(FarmScreen.getInstance(), GameCanvas.currentScene);
        // a fish caught, as the fishing of the playground stocks it
        account.stock.merge(8 << 16 | 1, 1, Integer::sum);
        menu("Nhiệm vụ");
        // Reopening the mission after the stock edit lets the server find the task met and show
        // the completion dialog.
        awaitCompleted("Nhiệm vụ 1 hoàn thành");
        Game.fire();
        PlayerData me = NongTraiHoangCungMidlet.m_myPlayerInfo;
        // After payment the client holds 1100 Coin and 11 Ruby and level 2, and the account's
        // level matches.
        assertEquals(1100, me.currencies[0]);
        assertEquals(11, me.currencies[1]);
        assertEquals(2, me.getLevel());
        assertEquals(2, account.level);
    }

    /** J55: "Nhận nhiệm vụ" for its Coin price, then "Cứu trợ" finishes it for its Ruby. */
    @Test
    public void dailyMissionIsAcceptedThenHelped() throws Exception {
        FarmServer.Account account = Game.account("mission2", "secret", true);
        openFromGardenMenu("mission2", "Nhiệm vụ mỗi ngày");
        acceptDaily();
        // Accepting the daily mission leaves 950 Coin on the client.
        assertEquals(950, NongTraiHoangCungMidlet.m_myPlayerInfo.currencies[0]);
        Game.fire();
        menu("Nhiệm vụ mỗi ngày");
        awaitMission("Nhiệm vụ mỗi ngày 1");
        Game.press(LEFT_SOFT);
        // The first LEFT_SOFT asks whether to pay 3 Ruby for help; the second confirms it.
        Game.awaitMessage("Hệ thống sẽ giúp bạn hoàn thành nhiệm vụ với 3 Ruby");
        Game.press(LEFT_SOFT);
        awaitCompleted("Nhiệm vụ 1 hoàn thành");
        Game.fire();
        // The 3 Ruby charge leaves the account at 8, and the client shows the same value.
        assertEquals(8, account.ruby);
        assertEquals(8, NongTraiHoangCungMidlet.m_myPlayerInfo.currencies[1]);
    }

    /** "Nhận nhiệm vụ" on the daily mission that shows, for its Coin price. */
    static void acceptDaily() throws Exception {
        awaitMission("Nhiệm vụ mỗi ngày 1");
        // RIGHT_SOFT opens a choice popup whose current entry is taken with OK; the last OK closes
        // the success message.
        Game.press(RIGHT_SOFT);
        Game.await(new Host.Condition() {
            public boolean holds() {
                return GameCanvas.choicePopup.visible;
            }
        });
        Game.fire();
        Game.awaitMessage("Nhận nhiệm vụ thành công");
        Game.fire();
    }

    @Test
    public void helpWithTooFewRubyAsksForMoney() throws Exception {
        FarmServer.Account account = Game.account("mission3", "secret", true);
        // With 2 Ruby the 3 Ruby help cannot be paid.
        account.ruby = 2;
        openFromGardenMenu("mission3", "Nhiệm vụ mỗi ngày");
        acceptDaily();
        Game.fire();
        menu("Nhiệm vụ mỗi ngày");
        awaitMission("Nhiệm vụ mỗi ngày 1");
        Game.press(LEFT_SOFT);
        // Only the price part of the help prompt is checked here.
        Game.awaitMessage("3 Ruby");
        Game.press(LEFT_SOFT);
        Game.awaitMessage("Không đủ tiền.Bạn có muốn nạp thêm tiền?");
        // A refused payment leaves the account at its 2 Ruby.
        assertTrue(account.ruby == 2);
    }
}
