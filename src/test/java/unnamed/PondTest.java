package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Field;
import java.net.Socket;
import java.util.Vector;

import main.GameCanvas;
import main.NongTraiHoangCungMidlet;

import farmserver.FarmServer;
import farmserver.Pond;

import org.junit.Test;

import support.Host;

/**
 * The animal pen ("Chuồng thú") and the fish pond ("Ao cá"): each test logs in an account of its
 * own, walks the world map there and works it with the keys against the stand-in server. A new
 * account has two pets (hungry, one unit of produce each), fish and food in stock and an empty pond
 * of six slots; a test that needs a fish that has grown sets its release time back on the server,
 * as time would.
 */
public class PondTest {
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, LEFT_SOFT = -6, RIGHT_SOFT = -7, POND = 3, PEN = 5;

    static void enter(String name, int region, final BaseScreen screen) throws Exception {
        Game.enterWorld(name);
        walk(region, screen);
    }

    /** From the world map, to the region of that number (its screen shows). */
    static void walk(int region, final BaseScreen screen) throws Exception {
        Field selected = Player.class.getDeclaredField("selectedRegion");
        selected.setAccessible(true);
        while (selected.getInt(null) != region) {
            Game.press(RIGHT);
        }
        Game.fire();
        Game.await(new Host.Condition() {
            public boolean holds() {
                return GameCanvas.currentScene == screen && GameCanvas.overlayScene == null;
            }
        });
    }

    /** In the popup that shows, steps to the entry of that label and presses OK on it. */
    static void choose(String label) throws Exception {
        Game.await(new Host.Condition() {
            public boolean holds() {
                return GameCanvas.choicePopup.visible;
            }
        });
        Field items = ChoicePopup.class.getDeclaredField("items");
        Field index = ChoicePopup.class.getDeclaredField("selectedIndex");
        items.setAccessible(true);
        index.setAccessible(true);
        Vector entries = (Vector) items.get(GameCanvas.choicePopup);
        for (int i = 0; i <= entries.size(); i++) {
            if (((MenuButton) entries.elementAt(index.getInt(GameCanvas.choicePopup))).text.startsWith(label)) {
                Game.fire();
                return;
            }
            Game.press(RIGHT);
        }
        throw new AssertionError("no entry " + label);
    }

    static void awaitFish(final int slot, final boolean there) throws Exception {
        Game.await(new Host.Condition() {
            public boolean holds() {
                ScreenPanel[] slots = FishPondScreen.getInstance().pondSlots;
                return (slots[slot].panel != null) == there && GameCanvas.overlayScene == null;
            }
        });
    }

    static int count(FarmServer.Account a, int kind, int id) {
        Integer n = a.stock.get(kind << 16 | id);
        return n == null ? 0 : n;
    }

    /** J31: one's own pen shows its pets; "Vật nuôi" feeds one and collects what it produced. */
    @Test
    public void feedsAPetAndCollectsItsProduce() throws Exception {
        FarmServer.Account a = Game.account("pen1", "secret", true);
        enter("pen1", PEN, FarmMenu.getInstance());
        assertEquals(2, FarmMenu.getInstance().players.size());
        Game.fire();
        choose("Vật nuôi");
        final PetStock pet = (PetStock) FishListScene.getInstance().getSelectedItem();
        int food = count(a, 4, pet.id);
        assertTrue(pet.hungry);
        Game.press(LEFT_SOFT);
        Game.await(new Host.Condition() {
            public boolean holds() {
                return !pet.hungry;
            }
        });
        assertEquals(food - 1, count(a, 4, pet.id));
        Game.fire();
        Game.await(new Host.Condition() {
            public boolean holds() {
                return pet.level == 0;
            }
        });
        assertEquals(1, count(a, 5, pet.id));
        assertEquals(1, ((InventoryItem) ItemDataStore.getInstance().fertilizerStocks.elementAt(0)).count);
        Game.press(LEFT_SOFT);
        Game.awaitMessage("Vật nuôi còn no");
    }

    /** J31: a pet in one's own pen announces another player who comes to see it. */
    @Test
    public void aVisitorIsAnnounced() throws Exception {
        Game.account("pen3", "secret", true);
        enter("pen2", PEN, FarmMenu.getInstance());
        Socket visitor = new Socket("127.0.0.1", NongTraiHoangCungMidlet.PORT);
        send(visitor, 1, "device");
        send(visitor, 2, "pen3", "secret", NongTraiHoangCungMidlet.version);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        new DataOutputStream(body).writeInt(Game.server.accounts.get("pen2").id);
        Host.Condition quiet = new Host.Condition() {
            public boolean holds() {
                for (int i = 0; i < FarmMenu.getInstance().players.size(); i++) {
                    if (((PetStock) FarmMenu.getInstance().players.elementAt(i)).bubbleVisible) {
                        return false;
                    }
                }
                return true;
            }
        };
        for (int i = 0; i < 2 && !Host.waitFor(quiet); i++) {
            // a pet that talks already does not announce the visitor
        }
        send(visitor, 13, body.toByteArray());
        final Field text = PetStock.class.getDeclaredField("bubbleText");
        text.setAccessible(true);
        Game.await(new Host.Condition() {
            public boolean holds() {
                for (int i = 0; i < FarmMenu.getInstance().players.size(); i++) {
                    try {
                        if ("Có bác pen3 tới thăm vườn nhé".equals(text.get(FarmMenu.getInstance().players.elementAt(i)))) {
                            return true;
                        }
                    } catch (IllegalAccessException e) {
                    }
                }
                return false;
            }
        });
        visitor.close();
    }

    static void send(Socket socket, int type, String... texts) throws Exception {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (String text : texts) {
            new DataOutputStream(body).writeUTF(text);
        }
        send(socket, type, body.toByteArray());
    }

    static void send(Socket socket, int type, byte[] body) throws Exception {
        DataOutputStream out = new DataOutputStream(socket.getOutputStream());
        out.writeByte(type);
        out.writeShort(body.length);
        out.write(body);
        out.flush();
    }

    /** J32/J36: in one's pond, the warehouse's "Thả cá" releases a fish of the stock into it. */
    @Test
    public void releasesAFishFromTheWarehouse() throws Exception {
        FarmServer.Account a = Game.account("pond1", "secret", true);
        enter("pond1", POND, FishPondScreen.getInstance());
        assertEquals(6, FishPondScreen.getInstance().pondSlots.length);
        Game.fire();
        choose("Cửa hàng");
        Game.press(LEFT_SOFT);
        Game.await(new Host.Condition() {
            public boolean holds() {
                return GameCanvas.currentScene == WarehouseScreen.getInstance()
                        && "Thả cá".equals(((MenuButton) WarehouseScreen.getInstance().middleButton).text);
            }
        });
        Game.fire();
        Game.await(new Host.Condition() {
            public boolean holds() {
                return FishPondScreen.getInstance().pondSlots[0].panel != null;
            }
        });
        assertEquals(2, count(a, 8, 1));
        assertEquals(1, a.pond.slots[0].type);
        assertEquals(2, ((InventoryItem) ItemDataStore.getInstance().fishStocks.elementAt(0)).count);
    }

    /** J33: "Cho ăn" drops the food, the hungry fish eats it and the server counts the meal. */
    @Test
    public void feedsAHungryFish() throws Exception {
        final FarmServer.Account a = Game.account("pond2", "secret", true);
        a.pond.slots[0] = new Pond.Fish(1, System.currentTimeMillis());
        enter("pond2", POND, FishPondScreen.getInstance());
        Game.fire();
        choose("Cho ăn");
        Game.fire();
        choose("Thức ăn 1");
        Host.Condition eaten = new Host.Condition() {
            public boolean holds() {
                return a.pond.slots[0].meals == 1 && FishPondScreen.getInstance().pondSlots[0].panel.growthProgress == 100;
            }
        };
        for (int i = 0; i < 3 && !Host.waitFor(eaten); i++) {
            // the food takes a while to sink to the fish
        }
        assertTrue(eaten.holds());
        assertEquals(5, count(a, 4, 1));
        assertFalse(FishPondScreen.getInstance().pondSlots[0].panel.isReady());
        Game.fire();
        choose("Thức ăn 1");
        Game.awaitMessage("Không có cá đói");
    }

    /** J33: in another player's pond (visited from his kingdom) "Cho ăn" is refused. */
    @Test
    public void aVisitorMayNotFeed() throws Exception {
        FarmServer.Account owner = Game.account("pond6", "secret", true);
        owner.pond.slots[0] = new Pond.Fish(1, System.currentTimeMillis());
        Game.enterWorld("pond5");
        PlayerData visited = new PlayerData();
        visited.id = owner.id;
        visited.name = owner.displayName;
        GameCanvas.worldMap.visitTarget = visited;
        walk(POND, FishPondScreen.getInstance());
        assertNotNull(FishPondScreen.getInstance().pondSlots[0].panel);
        Game.fire();
        choose("Cho ăn");
        Game.awaitMessage("Bạn chỉ được ghé thăm.");
    }

    /** J34: "Thu hoạch" on a grown fish takes it out of the pond for coins and experience. */
    @Test
    public void harvestsAGrownFish() throws Exception {
        FarmServer.Account a = Game.account("pond3", "secret", true);
        a.pond.slots[0] = new Pond.Fish(1, System.currentTimeMillis() - 61 * 60000L);
        a.pond.slots[0].meals = 2;
        int coin = a.coin;
        enter("pond3", POND, FishPondScreen.getInstance());
        int money = NongTraiHoangCungMidlet.m_myPlayerInfo.currencies[0];
        Game.fire();
        choose("Thu hoạch");
        Game.press(LEFT_SOFT);
        awaitFish(0, false);
        assertNull(a.pond.slots[0]);
        assertEquals(coin + 45, a.coin);
        assertEquals(money + 45, NongTraiHoangCungMidlet.m_myPlayerInfo.currencies[0]);
    }

    /**
     * J34: the server's answer takes out the fish it harvested, even when the player has moved the
     * selection on or left the harvest ("Quay lại") before it came.
     */
    @Test
    public void aLateHarvestAnswerTakesOutTheHarvestedFish() throws Exception {
        FarmServer.Account a = Game.account("pond7", "secret", true);
        for (int i = 0; i < 2; i++) {
            a.pond.slots[i] = new Pond.Fish(1, System.currentTimeMillis() - 61 * 60000L);
            a.pond.slots[i].meals = 2;
        }
        enter("pond7", POND, FishPondScreen.getInstance());
        Game.fire();
        choose("Thu hoạch");
        synchronized (Game.server) { // the server answers once the keys are pressed
            Game.press(LEFT_SOFT);
            Game.press(RIGHT);
        }
        awaitFish(0, false);
        assertNotNull(FishPondScreen.getInstance().pondSlots[1].panel);
        Game.press(LEFT);
        synchronized (Game.server) {
            Game.press(LEFT_SOFT);
            Game.press(RIGHT_SOFT);
        }
        awaitFish(1, false);
        assertNull(a.pond.slots[1]);
    }

    /** J35: the shop's pond licence (toy -101), bought in the pond, gives it three more slots. */
    @Test
    public void expandsThePond() throws Exception {
        FarmServer.Account a = Game.account("pond4", "secret", true);
        enter("pond4", POND, FishPondScreen.getInstance());
        Game.fire();
        choose("Cửa hàng");
        Game.press('3');
        while (GameState.getInstance().selectedItem != 3) {
            Game.press(GameState.getInstance().selectedItem < 3 ? DOWN : UP);
        }
        Game.fire();
        Game.awaitMessage("Giấy phép ao cá");
        Game.press(LEFT_SOFT);
        Game.awaitMessage("Giá giấy phép loại 1 nuôi được 9 con cá có giá là 5 Ruby");
        Game.press(LEFT_SOFT);
        Game.awaitMessage("Bạn đã mở rộng ao cá thành công");
        Game.fire();
        assertEquals(9, FishPondScreen.getInstance().pondSlots.length);
        assertNotNull(FishPondScreen.getInstance().pondSlots[8]);
        assertEquals(5, a.ruby);
        assertEquals(9, a.pond.slots.length);
    }
}
