/*
 * Drives the shop and the warehouse with simulated key presses and pointer taps, then checks the
 * result both in the client's state and in the server's account records. Each test creates its own
 * account through Game.account and logs into the world map. It then reaches a scene with openShop
 * or openWarehouse, and after each step it waits with Game.await until the game loop shows the
 * change. The server keeps stock in a map keyed by the kind shifted left 16 bits and OR'd with the
 * item id, which count reads back. Client opens a second socket session that acts as another
 * player, framing each message as a type byte, a length short and a body.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.Socket;
import java.util.Vector;

import main.GameCanvas;
import main.NongTraiHoangCungMidlet;

import farmserver.FarmServer;

import org.junit.Test;

import support.Host;

/** J40–J44: the shop, the warehouse, selling, gifts and top-up, against the stand-in server. */
public class EconomyTest {
    /**
     * Arrow and soft keys use negative codes; shop and warehouse tabs are switched by pressing the
     * digit characters '1' to '7'.
     */
    static final int UP = -1, DOWN = -2, LEFT = -3, SOFT_LEFT = -6, SOFT_RIGHT = -7;

    /** J40: tab 2 refuses a flower above the level; tab 1 buys three pots of the first kind for Coin; tab 4 a pet already owned. */
    @Test
    public void buysInTheShop() throws Exception {
        FarmServer.Account account = Game.account("shop1", "secret", true);
        Game.enterWorld("shop1");
        // Reads the pot count before buying, so the later check works whatever stock a new account
        // starts with.
        final int pots = count(account, 1, 1);
        GameState shop = openShop();
        Game.press('2');
        // Index 1 of tab 2 is "Hoa 2", which this account's level cannot buy yet.
        select(shop, 1);
        Game.fire();
        Game.awaitMessage("Bạn chưa đủ cấp độ để mua Hoa 2");
        ok();
        Game.press('1');
        select(shop, 0);
        Game.fire();
        // Pressing '3' at the quantity step sets the quantity to 3, as the next assertion checks.
        Game.press('3');
        assertEquals(3, shop.quantity);
        Game.fire();
        // The purchase goes ahead only once the payment menu, with "Coin" as its first entry, is
        // showing; the fire below picks that entry.
        awaitMenu("Coin");
        Game.fire();
        Game.await(new Host.Condition() {
            public boolean holds() {
                return NongTraiHoangCungMidlet.m_myPlayerInfo.currencies[0] == 940;
            }
        });
        // The client's balance and the server's Coin must agree once the purchase reply has
        // arrived.
        assertEquals(940, account.coin);
        assertEquals(pots + 3, count(account, 1, 1));
        assertEquals(pots + 3, stock(ItemDataStore.getInstance().potStocks, 1).count);
        // tab 4: a second pet 1 joins the one owned
        Game.press('4');
        int pet = 0;
        // Tab 4 holds more than one type of entry, so this scans to the first PetInfo; if there is
        // none, elementAt throws.
        while (!(shop.tabItems[3].elementAt(pet) instanceof PetInfo)) {
            pet++;
        }
        select(shop, pet);
        Game.fire();
        awaitMenu("Coin");
        Game.fire();
        Game.await(new Host.Condition() {
            public boolean holds() {
                return NongTraiHoangCungMidlet.m_myPlayerInfo.currencies[0] == 870;
            }
        });
        assertEquals(2, count(account, 6, 1));
        // Pets are summed over every stock entry with id 1, because they need not all sit in a
        // single entry.
        int pets = 0;
        for (int i = 0; i < ItemDataStore.getInstance().petStocks.size(); i++) {
            InventoryItem item = (InventoryItem) ItemDataStore.getInstance().petStocks.elementAt(i);
            pets += item.id == 1 ? item.count : 0;
        }
        assertEquals(2, pets);
    }

    /**
     * J41: what the account owns arrives at login in each kind's class and fills the warehouse tabs;
     * a tap in the list of an empty tab (fertilizer) leaves the selection at the top, not before it.
     */
    @Test
    public void warehouseShowsTheStock() throws Exception {
        FarmServer.Account account = Game.account("store1", "secret", true);
        // Stock key example: 3 << 16 | 2 is 196610, which is kind 3, id 2, count 4.
        account.stock.put(3 << 16 | 2, 4);
        account.stock.put(7 << 16 | 1, 1);
        Game.enterWorld("store1");
        WarehouseScreen store = openWarehouse();
        Game.press('3');
        assertEquals("Đồ chơi 2", ((ListItem) store.tabItems[store.selectedTab].elementAt(0)).name);
        assertEquals(4, stock(store.tabItems[2], 2).count);
        Game.press('7');
        // Tab 7's entries are SpriteItem, and that tab turns the middle button into "Đổi Avatar".
        assertTrue(store.tabItems[6].elementAt(0) instanceof SpriteItem);
        assertEquals("Đổi Avatar", ((MenuButton) store.middleButton).text);
        Game.press('5');
        assertEquals(0, store.tabItems[4].size());
        // The tap falls inside the list area of the empty tab 5, so it checks that selectedIndex
        // stays at 0.
        tap(store.panelX + 100, store.panelY + 90);
        assertEquals(0, store.selectedIndex);
    }

    /** J42: fertilizer cannot be sold; two of three toys are sold for half the Coin price. */
    @Test
    public void sellsFromTheWarehouse() throws Exception {
        FarmServer.Account account = Game.account("sell1", "secret", true);
        account.stock.put(3 << 16 | 1, 3);
        account.stock.put(5 << 16 | 1, 2);
        Game.enterWorld("sell1");
        WarehouseScreen store = openWarehouse();
        Game.press('5');
        choose("Bán");
        Game.awaitMessage("Vật phẩm này không thể bán");
        ok();
        Game.press('3');
        choose("Bán");
        // Sells 2 of the 3 toys, leaving 1 both on the server and in the client's toyStocks.
        type("2");
        Game.await(new Host.Condition() {
            public boolean holds() {
                return NongTraiHoangCungMidlet.m_myPlayerInfo.currencies[0] == 1040;
            }
        });
        assertEquals(1040, account.coin);
        assertEquals(1, count(account, 3, 1));
        assertEquals(1, stock(ItemDataStore.getInstance().toyStocks, 1).count);
    }

    /** J42 for a pet: it is sold at once, by its key, and leaves the stock. */
    @Test
    public void sellsAPet() throws Exception {
        FarmServer.Account account = Game.account("sell2", "secret", true);
        account.stock.put(6 << 16 | 1, 1);
        // Removing pet id 2 makes the scan below stop at the pet with id 1.
        account.stock.remove(6 << 16 | 2);
        Game.enterWorld("sell2");
        WarehouseScreen store = openWarehouse();
        Game.press('4');
        // Steps down until the selected entry is a PetStock, because selling a pet needs the pet
        // selected.
        while (!(store.tabItems[3].elementAt(store.selectedIndex) instanceof PetStock)) {
            Game.press(DOWN);
        }
        choose("Bán");
        Game.await(new Host.Condition() {
            public boolean holds() {
                return ItemDataStore.getInstance().petStocks.size() == 0;
            }
        });
        assertEquals(1035, account.coin);
        assertEquals(1035, NongTraiHoangCungMidlet.m_myPlayerInfo.currencies[0]);
    }

    /**
     * J43: animals cannot be given; two toys go to gift2, who is online elsewhere, and gift2's gift
     * back shows in the inbox.
     */
    @Test
    public void givesToAFriend() throws Exception {
        FarmServer.Account account = Game.account("gift1", "secret", true);
        account.stock.put(3 << 16 | 1, 5);
        account.stock.put(2 << 16 | 1, 1);
        FarmServer.Account friend = Game.account("gift2", "secret", true);
        friend.stock.put(3 << 16 | 2, 1);
        Game.enterWorld("gift1");
        // Logs gift2 in on its own socket before the gift, so the server has a live session to
        // push the gift notice to.
        Client other = new Client("gift2", "secret");
        WarehouseScreen store = openWarehouse();
        Game.press('4');
        choose("Gửi tặng");
        Game.awaitMessage("Động vật không thể gửi tặng");
        ok();
        Game.press('3');
        choose("Gửi tặng");
        type("gift2");
        type("2");
        Game.awaitMessage("Đã gửi tặng 2");
        assertEquals(3, count(account, 3, 1));
        assertEquals(2, count(friend, 3, 1));
        assertEquals(3, stock(ItemDataStore.getInstance().toyStocks, 1).count);
        // Message type 43 carries the sender's name, the kind as a byte and the count as an int,
        // read in that order.
        DataInputStream gift = other.await(43);
        assertEquals("gift1", gift.readUTF());
        assertEquals(3, gift.readByte());
        assertEquals(2, gift.readInt());

        // gift2 sends one toy of id 2 back, which the client shows in the inbox tab with id -9999.
        other.gift("gift1", 3, 2, 1);
        Game.await(new Host.Condition() {
            public boolean holds() {
                ChatScreen inbox = ChatScreen2.getInstance().findTabById(-9999);
                return inbox != null && text(inbox.lines).indexOf("Bạn vừa được tặng 1 Đồ chơi 2 từ gift2") >= 0;
            }
        });
        assertEquals(1, stock(ItemDataStore.getInstance().toyStocks, 2).count);
        other.close();
    }

    /**
     * J44 and J40's balance check: too little Coin leads to "Nạp Tiền"; the SMS fails and the card is
     * refused, and the balance stays.
     */
    @Test
    public void topUpFailsAndAddsNothing() throws Exception {
        FarmServer.Account account = Game.account("topup1", "secret", true);
        // 10 Coin is less than the pot's price, so buying leads to the top-up offer.
        account.coin = 10;
        Game.enterWorld("topup1");
        GameState shop = openShop();
        Game.press('1');
        select(shop, 0);
        // The two fires open the item and accept the default quantity; no digit is pressed here.
        Game.fire();
        Game.fire();
        awaitMenu("Coin");
        Game.fire();
        Game.awaitMessage("Không đủ tiền.Bạn có muốn nạp thêm tiền?");
        Game.press(SOFT_LEFT);
        Game.await(new Host.Condition() {
            public boolean holds() {
                return GameCanvas.currentScene == FishListScene.getInstance() && GameCanvas.overlayScene == null;
            }
        });
        assertEquals("SMS 15.000đ", ((TextLabel) FishListScene.getInstance().getSelectedItem()).text);
        Game.fire();
        Game.awaitMessage("Gửi tin nhắn thất bại");
        ok();
        Game.press(DOWN);
        assertEquals("Thẻ Viettel", ((TextLabel) FishListScene.getInstance().getSelectedItem()).text);
        Game.fire();
        Game.await(new Host.Condition() {
            public boolean holds() {
                return GameCanvas.currentScene == TopUpPanel.getInstance();
            }
        });
        // The two card fields are filled directly with setText rather than typed key by key.
        MenuRow[] card = TopUpPanel.getItems((TopUpPanel) GameCanvas.currentScene);
        card[0].setText("123456789");
        card[1].setText("987654321");
        Game.fire();
        Game.awaitMessage("Bạn thực sự muốn nạp tiền");
        Game.press(SOFT_LEFT);
        Game.awaitMessage("Nạp thẻ không thành công");
        // The refused card must leave 10 Coin on both sides.
        assertEquals(10, account.coin);
        assertEquals(10, NongTraiHoangCungMidlet.m_myPlayerInfo.currencies[0]);
    }

    // The world map's region 0 "Cửa hàng", chosen with the arrow keys.
    static GameState openShop() throws Exception {
        // selectedRegion is a static field, so it is read with a null target; pressing LEFT moves
        // the selection one region at a time.
        Field region = Player.class.getDeclaredField("selectedRegion");
        region.setAccessible(true);
        while (region.getInt(null) != 0) {
            Game.press(LEFT);
        }
        Game.fire();
        Game.await(new Host.Condition() {
            public boolean holds() {
                return GameCanvas.currentScene instanceof GameState;
            }
        });
        return (GameState) GameCanvas.currentScene;
    }

    // The shop's L "Kho".
    static WarehouseScreen openWarehouse() throws Exception {
        openShop();
        Game.press(SOFT_LEFT);
        Game.await(new Host.Condition() {
            public boolean holds() {
                return GameCanvas.currentScene instanceof WarehouseScreen;
            }
        });
        return (WarehouseScreen) GameCanvas.currentScene;
    }

    // A tap of the pointer on the screen.
    static void tap(int x, int y) throws Exception {
        // Press and release at the same point, then the same 120 ms pause Game.press uses, to give
        // the game loop time to handle the tap.
        Host.display(Game.start()).pointerPressed(x, y);
        Host.display(Game.start()).pointerReleased(x, y);
        Thread.sleep(120);
    }

    // The OK of a message.
    static void ok() throws Exception {
        // Waits until the overlay is gone, so the next key reaches the scene and not the closing
        // dialog.
        Game.fire();
        Game.await(new Host.Condition() {
            public boolean holds() {
                return GameCanvas.overlayScene == null;
            }
        });
    }

    static void select(GameState shop, int item) throws Exception {
        // Moves one row per key press toward the target index, going down or up by comparing it
        // with the current selection.
        while (shop.selectedItem != item) {
            Game.press(shop.selectedItem < item ? DOWN : UP);
        }
    }

    // The warehouse's R "Chọn" and an entry of its menu.
    static void choose(String entry) throws Exception {
        Game.press(SOFT_RIGHT);
        // The warehouse menu always has "Bán" as its first entry, so this wait confirms the menu
        // has opened.
        awaitMenu("Bán");
        Vector items = menuItems();
        // Presses DOWN once for each entry before the target, which assumes the selection starts
        // at index 0; if the entry is missing, elementAt throws.
        for (int i = 0; !((MenuButton) items.elementAt(i)).text.equals(entry); i++) {
            Game.press(DOWN);
        }
        Game.fire();
    }

    // Types into the input dialog and presses its OK.
    static void type(final String text) throws Exception {
        // Also waiting for empty text makes a second call, such as "2" after "gift2", wait for the
        // next fresh dialog instead of rewriting the one just submitted.
        Game.await(new Host.Condition() {
            public boolean holds() {
                return GameCanvas.overlayScene == GameCanvas.inputDialog && GameCanvas.inputDialog.input.getText().length() == 0;
            }
        });
        GameCanvas.inputDialog.input.setText(text);
        Game.fire();
    }

    static Vector menuItems() throws Exception {
        Field items = ChoicePopup.class.getDeclaredField("items");
        items.setAccessible(true);
        return (Vector) items.get(GameCanvas.choicePopup);
    }

    static void awaitMenu(final String first) throws Exception {
        Game.await(new Host.Condition() {
            public boolean holds() {
                try {
                    Vector items = menuItems();
                    return GameCanvas.choicePopup.visible && items != null && items.size() > 0
                            && ((MenuButton) items.elementAt(0)).text.equals(first);
                } catch (Exception e) {
                    return false;
                }
            }
        });
    }

    static int count(FarmServer.Account account, int kind, int id) {
        // The key packs kind and id exactly as the server stores them; a missing entry counts as
        // 0.
        Integer n = account.stock.get(kind << 16 | id);
        return n == null ? 0 : n.intValue();
    }

    static InventoryItem stock(Vector stocks, int id) {
        for (int i = 0; i < stocks.size(); i++) {
            if (((InventoryItem) stocks.elementAt(i)).id == id) {
                return (InventoryItem) stocks.elementAt(i);
            }
        }
        // Fails the test when no stock entry has the id.
        throw new AssertionError("no stock " + id);
    }

    static String text(Vector lines) {
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < lines.size(); i++) {
            // Joins the lines with single spaces, so a phrase wrapped across two lines is still
            // found by indexOf.
            text.append(i == 0 ? "" : " ").append(lines.elementAt(i));
        }
        return text.toString();
    }

    /** Another account online at the same time, speaking the protocol on a plain socket. */
    static final class Client {
        final Socket socket;
        final DataInputStream in;
        final DataOutputStream out;

        Client(String name, String password) throws IOException {
            socket = new Socket("127.0.0.1", NongTraiHoangCungMidlet.PORT);
            // After 10 seconds without data a read throws instead of blocking the test forever.
            socket.setSoTimeout(10000);
            in = new DataInputStream(socket.getInputStream());
            out = new DataOutputStream(socket.getOutputStream());
            DataOutputStream body = body();
            body.writeUTF(name);
            body.writeUTF(password);
            // Logs in with message type 2 and skips replies until type 5 arrives.
            send(2, body);
            await(5);
        }

        /**
         * Shared between body and send: send writes whatever the most recent body call buffered,
         * so each body must be sent before the next body call.
         */
        ByteArrayOutputStream bytes;

        DataOutputStream body() {
            bytes = new ByteArrayOutputStream();
            return new DataOutputStream(bytes);
        }

        void send(int type, DataOutputStream body) throws IOException {
            // The length is taken from the buffer's size when the frame is written, so the body
            // must be complete by then.
            out.writeByte(type);
            out.writeShort(bytes.size());
            bytes.writeTo(out);
            out.flush();
        }

        void gift(String friend, int kind, int id, int n) throws IOException {
            DataOutputStream body = body();
            body.writeUTF(friend);
            body.writeByte(kind);
            // The id goes out as a short and the count as an int, then the frame is sent as type
            // 51.
            body.writeShort(id);
            body.writeInt(n);
            send(51, body);
        }

        // Reads replies until one of the given type, and returns its body.
        DataInputStream await(int type) throws IOException {
            while (true) {
                // Reads every frame in full, using the unsigned short length, and drops those of
                // other types so the stream stays aligned.
                int t = in.readByte();
                byte[] body = new byte[in.readUnsignedShort()];
                in.readFully(body);
                if (t == type) {
                    return new DataInputStream(new java.io.ByteArrayInputStream(body));
                }
            }
        }

        void close() throws IOException {
            socket.close();
        }
    }
}
