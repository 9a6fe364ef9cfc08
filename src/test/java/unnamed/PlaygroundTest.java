/*
 * Exercises the world map's playground region (fishing, the lottery and an entry with no game) by
 * pressing keys through Game and polling scene state with Host conditions. openPlayground walks
 * Player.selectedRegion and the choice popup's selectedIndex by reflection to reach an entry.
 * Fishing then waits with awaitSlow and reads the shown result from FishingScene's floating text.
 * Each test sets up the FarmServer account first and afterwards compares it with the client and
 * the texts on screen.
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

public class PlaygroundTest {
    /** Opens the world map's "Khu Vui chơi" region and chooses its entry at the given place. */
    static void openPlayground(String name, int entry) throws Exception {
        Game.enterWorld(name);
        Field region = Player.class.getDeclaredField("selectedRegion");
        region.setAccessible(true);
        // Key -3 moves selectedRegion until it is 1; -4 then steps the popup's icons until
        // selectedIndex equals entry (0 fishing, 1 lottery, 2 the card game, as the tests use
        // them).
        while (region.getInt(null) != 1) {
            Game.press(-3);
        }
        Game.fire();
        Game.await(new Host.Condition() {
            public boolean holds() {
                return GameCanvas.choicePopup.visible;
            }
        });
        // the strip of icons keeps the last choice
        Field selected = ChoicePopup.class.getDeclaredField("selectedIndex");
        selected.setAccessible(true);
        while (selected.getInt(GameCanvas.choicePopup) != entry) {
            Game.press(-4);
        }
        Game.fire();
    }

    /** Waits up to three times the usual wait, as the bobber takes its time. */
    static void awaitSlow(Host.Condition condition) throws Exception {
        // Host.waitFor returns false when its wait runs out; the empty loop stops as soon as it
        // returns true, and Game.await makes the last attempt, so the condition gets at most three
        // waits.
        for (int i = 0; i < 2 && !Host.waitFor(condition); i++) {
        }
        Game.await(condition);
    }

    /**
     * Returns the text of the first FloatingText in the scene's effects, or null while none is
     * shown.
     */
    static String floatingText(FishingScene scene) throws Exception {
        Field effects = FishingScene.class.getDeclaredField("effects");
        effects.setAccessible(true);
        Field text = FloatingText.class.getDeclaredField("text");
        text.setAccessible(true);
        Vector list = (Vector) effects.get(scene);
        for (int i = 0; i < list.size(); i++) {
            if (list.elementAt(i) instanceof FloatingText) {
                return (String) text.get(list.elementAt(i));
            }
        }
        return null;
    }

    /** J37: "Câu cá", "Thả mồi" with the bait owned, "Giật": the server's catch is stocked and named; "Thoát". */
    @Test
    public void fishingCatchesWhatTheServerDrew() throws Exception {
        FarmServer.Account account = Game.account("play1", "secret", true);
        // Every stock key whose upper bits (key >> 16) are 4 is removed, then one 4 << 16 | 3 is
        // added, so that is the only entry of that kind the test later expects to be used up.
        account.stock.keySet().removeIf(key -> key >> 16 == 4);
        account.stock.put(4 << 16 | 3, 1);
        // A copy of the stock before fishing, to find afterwards which fish entry the server
        // changed.
        final java.util.Map<Integer, Integer> before = new java.util.HashMap<Integer, Integer>(account.stock);
        openPlayground("play1", 0);
        final FishingScene scene = FishingScene.getInstance();
        Game.await(new Host.Condition() {
            public boolean holds() {
                return GameCanvas.currentScene == scene;
            }
        });
        // The first OK opens the bait popup, the second casts with its current entry.
        Game.fire();
        Game.await(new Host.Condition() {
            public boolean holds() {
                return GameCanvas.choicePopup.visible;
            }
        });
        Game.fire();
        awaitSlow(new Host.Condition() {
            public boolean holds() {
                return scene.middleButton != null && "Giật".equals(scene.middleButton.text);
            }
        });
        Game.fire();
        // A one-element array lets the anonymous condition hand the text it read back to the test.
        final String[] shown = new String[1];
        awaitSlow(new Host.Condition() {
            public boolean holds() {
                try {
                    return (shown[0] = floatingText(scene)) != null;
                } catch (Exception e) {
                    return false;
                }
            }
        });
        Integer caught = null;
        // Fish ids 1 to 3 are compared with the copy; if none changed the expected text is "Hụt",
        // otherwise "Cá " and the id, e.g. "Cá 2".
        for (int fish = 1; fish <= 3; fish++) {
            if (!account.stock.getOrDefault(8 << 16 | fish, 0).equals(before.getOrDefault(8 << 16 | fish, 0))) {
                caught = fish;
            }
        }
        assertEquals(caught == null ? "Hụt" : "Cá " + caught, shown[0]);
        for (int i = 0; i < ItemDataStore.getInstance().foodStocks.size(); i++) {
            InventoryItem food = (InventoryItem) ItemDataStore.getInstance().foodStocks.elementAt(i);
            assertTrue(food.id != 3 || food.count == 0);
        }
        // The used bait's key is gone from the account, not left at 0.
        assertEquals(null, account.stock.get(4 << 16 | 3));
        Game.press(-7);
        assertSame(GameCanvas.worldMap, GameCanvas.currentScene);
    }

    @Test
    public void fishingWithoutBaitSendsToTheShop() throws Exception {
        Game.account("play2", "secret", true).stock.keySet().removeIf(key -> key >> 16 == 4);
        openPlayground("play2", 0);
        Game.await(new Host.Condition() {
            public boolean holds() {
                return GameCanvas.currentScene == FishingScene.getInstance();
            }
        });
        Game.fire();
        Game.awaitMessage("Vui lòng mua tại cửa hàng");
    }

    /** J38: "Quay số", "Quay": the server charges the first try's fee and draws a number; "Chi tiết" lists it. */
    @Test
    public void lotterySpinIsChargedAndListed() throws Exception {
        FarmServer.Account account = Game.account("play3", "secret", true);
        openPlayground("play3", 1);
        Game.await(new Host.Condition() {
            public boolean holds() {
                return GameCanvas.currentScene == LotteryScreen.getInstance() && GameCanvas.overlayScene == null;
            }
        });
        Game.fire();
        // awaitMessage returns the shown text; cutting off the prefix leaves the drawn number,
        // which must have two characters.
        String number = Game.awaitMessage("Số may mắn của bạn: ").substring("Số may mắn của bạn: ".length());
        assertEquals(2, number.length());
        // The first try costs 100 Coin, leaving 900 on the account and the client.
        assertEquals(900, account.coin);
        assertEquals(900, NongTraiHoangCungMidlet.m_myPlayerInfo.currencies[0]);
        // The result dialog is closed before -6 and OK, which open DetailScreen.
        GameCanvas.closeDialog();
        Game.press(-6);
        Game.fire();
        Game.await(new Host.Condition() {
            public boolean holds() {
                return GameCanvas.currentScene == DetailScreen.getInstance();
            }
        });
        final String[][] lines = DetailScreen.getInstance().detailLines;
        assertEquals("- Lần 1: 100 Coin + 0 Ruby", lines[1][0]);
        assertEquals(number, lines[lines.length - 3][0]);
        // a second reply, as a "Chi tiết" sent twice brings, arrives on the details; "Đóng" still goes back
        NetworkSender.getInstance().sendLotteryDetails();
        Game.await(new Host.Condition() {
            public boolean holds() {
                // A new array replacing the one held in lines shows the second reply has arrived
                // before "Đóng" is pressed.
                return DetailScreen.getInstance().detailLines != lines;
            }
        });
        Game.press(-7);
        Game.await(new Host.Condition() {
            public boolean holds() {
                return GameCanvas.currentScene == LotteryScreen.getInstance();
            }
        });
    }

    /** J39: "Tiến lên MN" has no game behind it in this client: choosing it closes the menu on the world map. */
    @Test
    public void cardGameEntryOnlyClosesTheMenu() throws Exception {
        openPlayground("play4", 2);
        Game.await(new Host.Condition() {
            public boolean holds() {
                return !GameCanvas.choicePopup.visible;
            }
        });
        // The menu closes without a new scene or overlay, leaving the world map shown.
        assertSame(GameCanvas.worldMap, GameCanvas.currentScene);
        assertEquals(null, GameCanvas.overlayScene);
    }
}
