package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Vector;

import main.GameCanvas;
import main.NongTraiHoangCungMidlet;

import farmserver.FarmServer;
import farmserver.Garden;

import org.junit.Test;

import support.Host;

/**
 * The garden ("Trồng trọt"): each test logs in an account of its own, walks the world map to the
 * garden and works it with the keys, against the stand-in server's garden of that account. A new
 * account has three pots and three seeds of the first kind; a test that needs a plant that has
 * grown sets the planting time back on the server, as time would.
 */
public class GardenTest {
    static final int RIGHT = -4, DOWN = -2, LEFT_SOFT = -6, RIGHT_SOFT = -7;

    /** Logs in and enters one's own garden from the world map's "Trồng trọt". */
    static FarmScreen enterGarden(String name) throws Exception {
        Game.enterWorld(name);
        region(6);
        Game.fire();
        Game.await(new Host.Condition() {
            public boolean holds() {
                return GameCanvas.currentScene == FarmScreen.getInstance() && GameCanvas.overlayScene == null;
            }
        });
        return FarmScreen.getInstance();
    }

    /** Steps on the world map to the region. */
    static void region(int index) throws Exception {
        Field region = Player.class.getDeclaredField("selectedRegion");
        region.setAccessible(true);
        while (region.getInt(null) != index) {
            Game.press(RIGHT);
        }
    }

    /** Enters one's garden and chooses "Chức năng" → "Làm vườn" to work the slots. */
    static FarmScreen work(String name) throws Exception {
        FarmScreen farm = enterGarden(name);
        Game.fire();
        choose("Làm vườn");
        return farm;
    }

    /** In the popup that shows, steps to the entry of that label and presses OK on it. */
    static void choose(String label) throws Exception {
        Game.await(new Host.Condition() {
            public boolean holds() {
                return GameCanvas.choicePopup.visible;
            }
        });
        Field itemsField = ChoicePopup.class.getDeclaredField("items");
        Field indexField = ChoicePopup.class.getDeclaredField("selectedIndex");
        itemsField.setAccessible(true);
        indexField.setAccessible(true);
        Vector items = (Vector) itemsField.get(GameCanvas.choicePopup);
        for (int i = 0; i <= items.size(); i++) {
            MenuButton button = (MenuButton) items.elementAt(indexField.getInt(GameCanvas.choicePopup));
            if (button.text.equals(label)) {
                Game.fire();
                return;
            }
            Game.press(RIGHT);
        }
        throw new AssertionError("no entry " + label);
    }

    static FarmServer.Account account(String name) throws Exception {
        return Game.account(name, "secret", true);
    }

    /** A flower planted the given minutes ago in a pot in the slot. */
    static void planted(String name, int plot, int flower, int minutesAgo) throws Exception {
        Garden.Plot p = account(name).garden.plots[plot];
        p.pot = 1;
        p.flower = flower;
        p.dry = true;
        p.planted = System.currentTimeMillis() - minutesAgo * 60000L;
    }

    static void awaitTrue(final Host.Condition condition) throws Exception {
        Game.await(condition);
    }

    /** J15: "Trồng trọt" asks the server for the garden; it shows its two rows of six slots. */
    @Test
    public void entersTheGarden() throws Exception {
        planted("garden15", 7, 1, 1);
        FarmScreen farm = enterGarden("garden15");
        assertEquals(12, farm.plots.length);
        assertEquals(6, farm.animals.length);
        assertEquals(1, farm.plots[7].itemId);
        assertEquals(1, farm.plots[7].birdState.id);
        assertEquals(-52, farm.plots[7].birdState.state);
        assertEquals(-1, farm.plots[0].itemId);
    }

    /** J16: OK on an empty slot → "Chậu" → the pot from the stock; the server puts it there. */
    @Test
    public void placesAPot() throws Exception {
        final FarmScreen farm = work("garden16");
        Game.fire();
        choose("Chậu");
        choose("Chậu 1(3)");
        awaitTrue(new Host.Condition() {
            public boolean holds() {
                return farm.plots[0].itemId == 1;
            }
        });
        assertEquals(1, account("garden16").garden.plots[0].pot);
        assertEquals(2, ((InventoryItem) ItemDataStore.getInstance().potStocks.elementAt(0)).count);
    }

    /** J16, none owned: "Vui lòng mua tại cửa hàng". */
    @Test
    public void asksToBuyAPotWithNoneOwned() throws Exception {
        account("garden16b").stock.clear();
        work("garden16b");
        Game.fire();
        choose("Chậu");
        Game.awaitMessage("Vui lòng mua tại cửa hàng");
        GameCanvas.closeDialog();
    }

    /** J17: OK on an empty pot → "Hoa" → the seed; the flower grows in the pot. OK on a pot plants
     *  the same seed again until "Đóng"; after it, OK on a pot opens its menu. */
    @Test
    public void plantsAFlower() throws Exception {
        account("garden17").garden.plots[0].pot = 1;
        account("garden17").garden.plots[1].pot = 1;
        final FarmScreen farm = work("garden17");
        Game.fire();
        choose("Hoa");
        choose("Hoa 1(3)");
        awaitTrue(new Host.Condition() {
            public boolean holds() {
                return farm.plots[0].birdState.id == 1;
            }
        });
        assertEquals(1, account("garden17").garden.plots[0].flower);
        assertEquals(-52, farm.plots[0].birdState.state);
        assertEquals("Đóng", farm.rightButton.text);
        Game.press(RIGHT_SOFT);
        Game.fire();
        choose("Làm vườn");
        Game.press(RIGHT);
        Game.fire();
        choose("Nâng cấp");
        Game.awaitMessage("Nâng cấp Chậu 2");
        GameCanvas.closeDialog();
        assertEquals(-1, account("garden17").garden.plots[1].flower);
    }

    /** J20: OK on a ripe flower harvests it: coins and exp, and the level-up message. */
    @Test
    public void harvestsARipeFlower() throws Exception {
        planted("garden20", 0, 1, 5);
        account("garden20").level = 1;
        account("garden20").exp = 95;
        final FarmScreen farm = work("garden20");
        assertEquals(-50, farm.plots[0].birdState.state);
        final int coins = NongTraiHoangCungMidlet.m_myPlayerInfo.currencies[0];
        SocialTest.Peer peer = new SocialTest.Peer("garden20b");
        for (int i = BaseScreen.unreadCount; i < 99; i++) {
            peer.send(43, NongTraiHoangCungMidlet.m_myPlayerInfo.id, "chao");
        }
        awaitTrue(new Host.Condition() {
            public boolean holds() {
                return BaseScreen.unreadCount >= 99;
            }
        });
        Game.fire();
        awaitTrue(new Host.Condition() {
            public boolean holds() {
                return NongTraiHoangCungMidlet.m_myPlayerInfo.currencies[0] == coins + 20;
            }
        });
        assertEquals(2, NongTraiHoangCungMidlet.m_myPlayerInfo.getLevel());
        assertEquals(-1, farm.plots[0].birdState.id);
        assertEquals(-1, account("garden20").garden.plots[0].flower);
        assertEquals(2, account("garden20").level);
        assertTrue(BaseScreen.unreadCount > 0);
    }

    /** J21: "Lượm tiền" on a growing flower 1 picks the heap it dropped in the minute the client shows it. */
    @Test
    public void picksCoins() throws Exception {
        planted("garden21", 0, 1, 2);
        final FarmScreen farm = work("garden21");
        final int coins = NongTraiHoangCungMidlet.m_myPlayerInfo.currencies[0];
        Game.fire();
        choose("Lượm tiền");
        awaitTrue(new Host.Condition() {
            public boolean holds() {
                return NongTraiHoangCungMidlet.m_myPlayerInfo.currencies[0] == coins + 2;
            }
        });
        assertEquals(1002, account("garden21").coin);
        assertTrue(!farm.plots[0].isHungry());
    }

    /** J23: "Làm đất" on a growing flower asks first, then the server clears the pot. */
    @Test
    public void destroysAGrowingPlant() throws Exception {
        planted("garden23", 0, 1, 1);
        final FarmScreen farm = work("garden23");
        Game.fire();
        choose("Làm đất");
        Game.awaitMessage("Bạn có muốn phá cây trồng");
        Game.press(LEFT_SOFT);
        final Garden.Plot plot = account("garden23").garden.plots[0];
        awaitTrue(new Host.Condition() {
            public boolean holds() {
                return plot.flower == -1;
            }
        });
        assertEquals(-1, farm.plots[0].birdState.id);
        assertEquals(1, plot.pot);
    }

    /** J23: a withered plant is cleared at once with OK. */
    @Test
    public void clearsAWitheredPlant() throws Exception {
        planted("garden23b", 0, 1, 4 + 2880 + 1);
        final FarmScreen farm = work("garden23b");
        assertEquals(-49, farm.plots[0].birdState.state);
        Game.fire();
        final Garden.Plot plot = account("garden23b").garden.plots[0];
        awaitTrue(new Host.Condition() {
            public boolean holds() {
                return plot.flower == -1;
            }
        });
        assertEquals(-1, farm.plots[0].birdState.id);
    }

    /** J18: "Tưới nước" waters a dry plant. */
    @Test
    public void waters() throws Exception {
        planted("garden18", 0, 1, 1);
        final FarmScreen farm = work("garden18");
        Game.fire();
        choose("Tưới nước");
        final Garden.Plot plot = account("garden18").garden.plots[0];
        awaitTrue(new Host.Condition() {
            public boolean holds() {
                return !plot.dry;
            }
        });
        assertTrue(!farm.plots[0].birdState.birdReady);
    }

    /** J19: "Phân bón" takes a minute a tier off the growing time. */
    @Test
    public void fertilizes() throws Exception {
        account("garden19").stock.put(5 << 16 | 3, 2);
        planted("garden19", 0, 3, 1);
        final FarmScreen farm = work("garden19");
        Game.fire();
        choose("Phân bón");
        choose("Phân bón 3(2)");
        awaitTrue(new Host.Condition() {
            public boolean holds() {
                return farm.plots[0].birdState.totalGrowTimeSeconds <= 12 - 4;
            }
        });
        assertEquals(Integer.valueOf(1), account("garden19").stock.get(5 << 16 | 3));
    }

    /** J22: "Bắt sâu" with the bird of the pest's kind; a second time, "Cây không có sâu". */
    @Test
    public void catchesPests() throws Exception {
        account("garden22").stock.put(2 << 16 | 1, 1);
        final int food = Garden.count(account("garden22"), 4, 1);
        planted("garden22", 0, 1, 2);
        final FarmScreen farm = work("garden22");
        assertEquals(1, farm.plots[0].birdState.birdType);
        Game.fire();
        choose("Bắt sâu");
        awaitTrue(new Host.Condition() {
            public boolean holds() {
                return farm.plots[0].birdState.birdType == -1;
            }
        });
        assertEquals(food + 1, Garden.count(account("garden22"), 4, 1));
        Game.fire();
        Game.awaitMessage("Cây không có sâu");
        GameCanvas.closeDialog();
    }

    /** J24: "Di chuyển" a pot one slot to the right, OK there. */
    @Test
    public void movesAPot() throws Exception {
        account("garden24").garden.plots[0].pot = 1;
        final FarmScreen farm = work("garden24");
        Game.fire();
        choose("Di chuyển");
        Game.press(RIGHT);
        Game.fire();
        final Garden.Plot[] plots = account("garden24").garden.plots;
        awaitTrue(new Host.Condition() {
            public boolean holds() {
                return plots[1].pot == 1;
            }
        });
        assertEquals(-1, plots[0].pot);
        assertEquals(1, farm.plots[1].itemId);
    }

    /** J25: "Nâng cấp" tells the price, and once confirmed the pot is of the next level. */
    @Test
    public void upgradesAPot() throws Exception {
        account("garden25").stock.put(4 << 16 | 1, 1 + Garden.count(account("garden25"), 4, 1));
        account("garden25").garden.plots[0].pot = 1;
        final FarmScreen farm = work("garden25");
        Game.fire();
        choose("Nâng cấp");
        Game.awaitMessage("Nâng cấp Chậu 2 cần 40");
        Game.press(LEFT_SOFT);
        awaitTrue(new Host.Condition() {
            public boolean holds() {
                return farm.plots[0].itemId == 2;
            }
        });
        assertEquals(960, account("garden25").coin);
        assertEquals(960, NongTraiHoangCungMidlet.m_myPlayerInfo.currencies[0]);
    }

    /** J26: "Cất vào kho" puts an empty pot back in the warehouse. */
    @Test
    public void storesAPot() throws Exception {
        account("garden26").garden.plots[0].pot = 1;
        final FarmScreen farm = work("garden26");
        Game.fire();
        choose("Cất vào kho");
        awaitTrue(new Host.Condition() {
            public boolean holds() {
                return farm.plots[0].itemId == -1;
            }
        });
        assertEquals(Integer.valueOf(4), account("garden26").stock.get(1 << 16 | 1));
    }

    /** J27: "Thao tác" → "Trang trí", OK on an empty upper slot, the decoration from the stock. */
    @Test
    public void decorates() throws Exception {
        account("garden27").stock.put(3 << 16 | 1, 1);
        final FarmScreen farm = work("garden27");
        farm.middleButton.action.execute();
        choose("Trang trí");
        Game.fire();
        choose("Trang trí");
        choose("Đồ chơi 1(1)");
        awaitTrue(new Host.Condition() {
            public boolean holds() {
                return farm.animals[0].itemId == 1;
            }
        });
        assertEquals(1, account("garden27").garden.toys[0]);
    }

    /** J28: "Hàng Loạt" → "Thu hoạch" harvests every ripe flower for 1 Ruby. */
    @Test
    public void harvestsAllForARuby() throws Exception {
        planted("garden28", 0, 1, 5);
        planted("garden28", 1, 1, 5);
        final FarmScreen farm = work("garden28");
        farm.middleButton.action.execute();
        choose("Hàng Loạt");
        choose("Thu hoạch");
        Game.awaitMessage("1 Ruby");
        Game.press(LEFT_SOFT);
        awaitTrue(new Host.Condition() {
            public boolean holds() {
                return farm.plots[1].birdState.id == -1;
            }
        });
        assertEquals(9, account("garden28").ruby);
        assertEquals(1040, account("garden28").coin);
        assertEquals(9, NongTraiHoangCungMidlet.m_myPlayerInfo.currencies[1]);
    }

    /** J30: "Chim" lists the birds; "Cho ăn" feeds one a worm, "Lượm phân" gives its manure. */
    @Test
    public void feedsBirdsAndCollectsManure() throws Exception {
        account("garden30").stock.put(2 << 16 | 1, 1);
        account("garden30").stock.put(4 << 16 | 1, 1 + Garden.count(account("garden30"), 4, 1));
        final FarmScreen farm = work("garden30");
        farm.middleButton.action.execute();
        choose("Chim");
        Game.await(new Host.Condition() {
            public boolean holds() {
                return GameCanvas.currentScene == FishListScene.getInstance();
            }
        });
        Game.press(LEFT_SOFT);
        final Creature bird = (Creature) farm.workers.elementAt(0);
        awaitTrue(new Host.Condition() {
            public boolean holds() {
                return !bird.hungry && bird.level == 0;
            }
        });
        Game.fire();
        final FarmServer.Account account = account("garden30");
        awaitTrue(new Host.Condition() {
            public boolean holds() {
                return Integer.valueOf(1).equals(account.stock.get(5 << 16 | 1));
            }
        });
    }

    /** J29: the shop's -99 item, bought in the garden: its price asked, then a third row. */
    @Test
    public void unlocksACloudLevel() throws Exception {
        final FarmScreen farm = enterGarden("garden29");
        Game.fire();
        choose("Cửa hàng");
        Game.await(new Host.Condition() {
            public boolean holds() {
                return GameCanvas.currentScene == GameState.getInstance();
            }
        });
        GameState shop = GameState.getInstance();
        Game.press('3');
        while (((ListItem) shop.tabItems[shop.selectedTab].elementAt(shop.selectedItem)).id != -99) {
            Game.press(DOWN);
        }
        Game.fire();
        Game.awaitMessage("dùng để mở tầng mây");
        Game.press(LEFT_SOFT);
        Game.awaitMessage("Giá của viên ngọc là 1.000 Coin");
        Game.press(LEFT_SOFT);
        Game.awaitMessage("Bạn đã mở thành công tầng mây mới");
        Game.fire();
        Game.await(new Host.Condition() {
            public boolean holds() {
                return farm.plots.length == 18 && GameCanvas.currentScene == farm;
            }
        });
        assertEquals(12, farm.animals.length);
        assertEquals(0, account("garden29").coin);
        assertEquals(18, account("garden29").garden.plots.length);
    }

    /** J15 / J21: a garden found by "Tìm kiếm" and visited with "Thăm nhà"; "Lượm tiền" steals its coins. */
    @Test
    public void stealsCoinsInAVisitedGarden() throws Exception {
        planted("garden21v", 0, 3, 9);
        final FarmServer.Account victim = account("garden21v");
        Game.enterWorld("garden21t");
        region(4);
        Game.fire();
        Game.await(new Host.Condition() {
            public boolean holds() {
                return GameCanvas.currentScene == FishListScene.getInstance();
            }
        });
        Game.press(LEFT_SOFT);
        choose("Tìm kiếm");
        Game.await(new Host.Condition() {
            public boolean holds() {
                return GameCanvas.currentScene == Market.instance;
            }
        });
        Market.getFilterItems(Market.instance)[0].setText("garden21v");
        Game.fire();
        Game.await(new Host.Condition() {
            public boolean holds() {
                return GameCanvas.currentScene == FishListScene.getInstance() && GameCanvas.overlayScene == null;
            }
        });
        Game.press(LEFT_SOFT);
        final FarmScreen farm = FarmScreen.getInstance();
        Game.await(new Host.Condition() {
            public boolean holds() {
                return GameCanvas.currentScene == farm && GameCanvas.worldMap.ownerId == victim.id;
            }
        });
        assertEquals(3, farm.plots[0].birdState.id);
        Game.fire();
        choose("Lượm tiền");
        Game.await(new Host.Condition() {
            public boolean holds() {
                return NongTraiHoangCungMidlet.m_myPlayerInfo.currencies[0] == 1006;
            }
        });
        assertEquals(1, victim.garden.plots[0].picked);
        assertEquals(1000, victim.coin);
    }
}
