/*
 * End-to-end tests of account features, driven by key presses on the emulated phone against the
 * farm test server, with the Game helper handling logins and messages. The tests read private
 * fields by reflection to find popup entries, selected rows and shown data, and one paints a scene
 * into an image to capture its drawn text. afterTheMidletEnds swaps the emulator bridge, so a step
 * that ends the MIDlet hands back the requested URL and leaves the MIDlet usable for later tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Vector;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

import main.GameCanvas;
import main.NongTraiHoangCungMidlet;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;
import org.microemu.MicroEmulator;
import org.microemu.RecordStoreManager;
import org.microemu.app.launcher.Launcher;
import org.microemu.device.MutableImage;
import org.microemu.device.j2se.J2SEDisplayGraphics;

import farmserver.FarmServer;
import farmserver.Profile;

import support.Host;

public class AccountJobsTest {
    /**
     * Key codes passed to Game.press; the soft keys open menus and answer dialogs.
     */
    static final int DOWN = -2, RIGHT = -4, LEFT_SOFT = -6, RIGHT_SOFT = -7;

    /** J6: the server names a newer version at login ("Không" keeps the login screen); Menu "Cập nhật" → "Có" opens its page and ends. */
    @Test
    public void updateOpensThePageAndEnds() throws Exception {
        Game.account("update1", "secret", true);
        // The newer version is set only around the login and reset in finally, so other tests
        // using the same server see no update prompt.
        Profile.latestVersion = "1.0.1";
        try {
            Game.login("update1", "secret");
            Game.awaitMessage("Đã có phiên bản 1.0.1");
        } finally {
            Profile.latestVersion = null;
        }
        // Right soft answers "Không" to the update prompt, and the assertion checks that the
        // dialog is gone.
        Game.press(RIGHT_SOFT);
        assertEquals(null, Game.message());
        String url = afterTheMidletEnds(new Step() {
            public void run() throws Exception {
                choose("Cập nhật");
                Game.awaitMessage("chuyển đến trang cập nhật");
                Game.press(LEFT_SOFT);
            }
        });
        assertEquals("http://127.0.0.1/update", url);
    }

    /** J7: login Menu "Xóa dữ liệu" deletes the catalogs kept in RMS. */
    @Test
    public void clearsTheStoredCatalogs() throws Exception {
        Game.enterWorld("clear1");
        Game.loginScreen();
        // enterWorld stores the catalogs in RMS, so the record store exists before the delete.
        assertTrue(stores().indexOf("VACListAvatarInfo") >= 0);
        choose("Xóa dữ liệu");
        Game.awaitMessage("Xóa dữ liệu thành công");
        assertTrue(stores().indexOf("VACListAvatarInfo") < 0 && stores().indexOf("VACItemType") < 0);
        GameCanvas.closeDialog();
    }

    /** J8: login Menu "Giới thiệu" shows the name and the MIDlet's version. */
    @Test
    public void aboutShowsTheVersion() throws Exception {
        Game.loginScreen();
        choose("Giới thiệu");
        Game.awaitMessage("Version 1.0.0");
        GameCanvas.closeDialog();
    }

    /** J10: Menu "Đổi mật khẩu"; a wrong old password is refused on the phone; the change makes the next login need the new one. */
    @Test
    public void changesThePassword() throws Exception {
        Game.enterWorld("password1");
        Game.press(LEFT_SOFT);
        choose("Đổi mật khẩu");
        // The rows are filled directly instead of by key entry, in the order old, new, confirm.
        MenuRow[] rows = ChangePasswordScreen.getItems((ChangePasswordScreen) GameCanvas.currentScene);
        fill(rows, new String[] {"wrong", "newpass", "newpass"});
        Game.fire();
        Game.awaitMessage("Mật khẩu cũ không chính xác");
        GameCanvas.closeDialog();
        fill(rows, new String[] {"secret", "newpass", "newpass"});
        Game.fire();
        Game.awaitMessage("Một tin nhắn kết quả sẽ trả về cho bạn");
        // Left soft accepts the notice that the result will come back as a message.
        Game.press(LEFT_SOFT);
        Game.awaitMessage("Đổi mật khẩu thành công");
        // The server's account record proves the change, and the old password is then refused.
        assertEquals("newpass", Game.server.accounts.get("password1").password);
        Game.login("password1", "secret");
        Game.awaitMessage("Sai tên tài khoản hoặc mật khẩu");
        Game.login("password1", "newpass");
        awaitScene(Player.class);
    }

    /** J11: Menu "Thông tin": nothing changed is refused; new name, status, mobile and gender come back at the next login. */
    @Test
    public void savesTheProfile() throws Exception {
        Game.enterWorld("profile1");
        Game.press(LEFT_SOFT);
        Game.choose("Thông tin");
        awaitScene(ProfileScreen.class);
        MenuRow[] rows = ProfileScreen.getRows((ProfileScreen) GameCanvas.currentScene);
        // Firing before anything is changed must be refused.
        Game.fire();
        Game.awaitMessage("Không có thông tin nào thay đổi");
        GameCanvas.closeDialog();
        fill(rows, new String[] {"Bé Na", "vui", "0912345678"});
        // Row 3 is changed through a popup choice instead of typed text.
        toRow(3);
        Game.press(RIGHT_SOFT);
        Game.choose("Nữ");
        Game.fire();
        Game.awaitMessage("Bạn thực sự muốn thay đổi thông tin cá nhân");
        Game.press(LEFT_SOFT);
        Game.awaitMessage("Thay đổi thông tin thành công");
        GameCanvas.closeDialog();
        Game.enterWorld("profile1");
        PlayerData me = NongTraiHoangCungMidlet.m_myPlayerInfo;
        // Logging in again shows that the saved values came back from the server, with gender 1
        // after choosing Nữ.
        assertEquals("Bé Na|vui|0912345678|1", me.name + "|" + me.status + "|" + me.mobile + "|" + me.gender);
    }

    /** J12: the profile's "Đổi Avatar" leads to the warehouse's avatar tab; the swap is kept by the server and shown. */
    @Test
    public void changesTheAvatar() throws Exception {
        // The stock key packs 7 above bit 16 and 2 in the low bits (7 << 16 | 2 = 458754), with
        // count 1; the avatar asserted later is 2.
        Game.account("avatar1", "secret", true).stock.put(7 << 16 | 2, 1);
        Game.enterWorld("avatar1");
        Game.press(LEFT_SOFT);
        choose("Thông tin");
        toRow(4);
        Game.press(RIGHT_SOFT);
        Game.awaitMessage("Bạn sẽ vào kho avatar");
        Game.press(LEFT_SOFT);
        awaitScene(WarehouseScreen.class);
        assertEquals(6, WarehouseScreen.getInstance().selectedTab);
        Game.fire();
        Game.awaitMessage("Bạn có muốn đổi Avatar này không?");
        Game.press(LEFT_SOFT);
        Game.awaitMessage("Bạn đã đổi avatar thành công");
        assertEquals(2, NongTraiHoangCungMidlet.m_myPlayerInfo.avatarId);
        assertEquals(2, Game.server.accounts.get("avatar1").avatar);
        GameCanvas.closeDialog();
    }

    /** J13: ranking → "Chọn" → "Xem thông tin" shows the player's level, Coin, Ruby and experience as the server keeps them. */
    @Test
    public void showsAnotherPlayer() throws Exception {
        // Distinct figures make it plain that the info screen shows what the server keeps.
        FarmServer.Account other = Game.account("info1top", "secret", true);
        other.level = 900;
        other.coin = 4321;
        other.ruby = 77;
        other.exp = 98765;
        other.gender = 1;
        try {
            viewTopOfTheRanking();
        } finally {
            other.level = 1;
            other.gender = 0;
        }
    }

    private static void viewTopOfTheRanking() throws Exception {
        Game.enterWorld("info1");
        Field region = Player.class.getDeclaredField("selectedRegion");
        region.setAccessible(true);
        // Steps right until the static selectedRegion is 2; firing there opens the FishListScene
        // that the test treats as the ranking.
        while (region.getInt(null) != 2) {
            Game.press(RIGHT);
        }
        Game.fire();
        awaitScene(FishListScene.class);
        Game.press(RIGHT_SOFT);
        choose("Xem thông tin");
        awaitScene(PlayerInfoScreen.class);
        Field field = PlayerInfoScreen.class.getDeclaredField("player");
        field.setAccessible(true);
        // The info screen's private player field holds the data it was given to show.
        PlayerData shown = (PlayerData) field.get(GameCanvas.currentScene);
        // currencies[0] and currencies[1] are compared with the Coin and Ruby set on the server.
        assertEquals("info1top|900|4321|77|98765", shown.name + "|" + shown.level + "|" + shown.currencies[0] + "|"
                + shown.currencies[1] + "|" + shown.experience);
        final StringBuffer drawn = new StringBuffer();
        int width = GameCanvas.screenWidth, height = GameCanvas.screenHeight;
        Graphics2D screen = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB).createGraphics();
        screen.setClip(0, 0, width, height);
        // Painting into a Graphics that records each drawSubstring call collects the scene's text,
        // each piece followed by '|'.
        GameCanvas.currentScene.paint(new J2SEDisplayGraphics(screen, (MutableImage) Image.createImage(width, height)) {
            public void drawSubstring(String s, int offset, int length, int x, int y, int anchor) {
                drawn.append(s, offset, offset + length).append('|');
            }
        });
        // The bars on both sides make this match a whole drawn piece, showing that gender 1 is
        // drawn as Nữ.
        assertTrue(drawn.toString(), drawn.indexOf("|Giới tính: Nữ|") >= 0);
        Game.press(RIGHT_SOFT);
        awaitScene(Player.class);
    }

    /** J53: Menu "Diễn đàn" → "Có": the forum link carries the user data AES-encrypted under the login's key. */
    @Test
    public void forumLinkCarriesTheEncryptedUser() throws Exception {
        Game.enterWorld("forum1");
        final PlayerData me = NongTraiHoangCungMidlet.m_myPlayerInfo;
        String url = afterTheMidletEnds(new Step() {
            public void run() throws Exception {
                Game.press(LEFT_SOFT);
                choose("Diễn đàn");
                Game.awaitMessage("Bạn có muốn chuyển đến diễn đàn không?");
                Game.press(LEFT_SOFT);
            }
        });
        // The link is the base URL followed by the encoded ciphertext.
        assertTrue(url.startsWith(me.baseUrl) && me.baseUrl.length() > 0);
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // Decrypting with the login's decoded secret key under AES/ECB/PKCS5Padding must give back
        // the plain user data.
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Codec.decode(me.secretKey), "AES"));
        String data = new String(aes.doFinal(Codec.decode(url.substring(me.baseUrl.length()))));
        // The plain text joins the user name, the id and three further values with '|'.
        assertEquals("forum1|" + me.id + "|1000|10|0", data);
        // Leaving for the forum must leave the network connection closed.
        assertFalse(NetFactory.getInstance().isConnected());
    }

    interface Step {
        void run() throws Exception;
    }

    /** Runs the step with the host's platformRequest and notifyDestroyed held; returns the URL once the MIDlet asks to end. */
    static String afterTheMidletEnds(Step step) throws Exception {
        // Keeps the real emulator so every other call can be passed on to it and it can be
        // restored afterwards.
        final MicroEmulator host = MIDletBridge.getMicroEmulator();
        final String[] url = {null};
        final boolean[] destroyed = {false};
        MIDletBridge.setMicroEmulator(new MicroEmulator() {
            public RecordStoreManager getRecordStoreManager() { return host.getRecordStoreManager(); }
            public Launcher getLauncher() { return host.getLauncher(); }
            public String getAppProperty(String key) { return host.getAppProperty(key); }
            public InputStream getResourceAsStream(String name) { return host.getResourceAsStream(name); }
            // notifyDestroyed only records the request, so the MIDlet is not torn down and later
            // tests can keep using it.
            public void notifyDestroyed(MIDletContext context) { destroyed[0] = true; }
            public void destroyMIDletContext(MIDletContext context) { host.destroyMIDletContext(context); }
            public int checkPermission(String permission) { return host.checkPermission(permission); }
            // The requested URL is captured and false is returned, so nothing is opened.
            public boolean platformRequest(String request) { url[0] = request; return false; }
        });
        try {
            step.run();
            Game.await(new Host.Condition() {
                public boolean holds() {
                    return destroyed[0];
                }
            });
        } finally {
            // Restored in finally, so a failing step does not leave the stub in place.
            MIDletBridge.setMicroEmulator(host);
            // Clearing MIDlet's private destroyed flag lets later tests drive the same MIDlet
            // instance.
            Field field = MIDlet.class.getDeclaredField("destroyed");
            field.setAccessible(true);
            field.setBoolean(NongTraiHoangCungMidlet.instance, false);
        }
        return url[0];
    }

    /** Opens the login screen's Menu, or moves in the open popup, to the entry with the text and chooses it. */
    static void choose(String text) throws Exception {
        // The popup is opened only when it is closed, so the helper also works inside an already
        // open submenu.
        if (!GameCanvas.choicePopup.visible) {
            Game.press(LEFT_SOFT);
        }
        Field items = ChoicePopup.class.getDeclaredField("items"), selected = ChoicePopup.class.getDeclaredField("selectedIndex");
        items.setAccessible(true);
        selected.setAccessible(true);
        // Reads the text of the highlighted entry on each turn and presses down until it matches,
        // failing after ten presses.
        for (int i = 0; !text.equals(((MenuButton) ((Vector) items.get(GameCanvas.choicePopup)).elementAt(selected.getInt(GameCanvas.choicePopup))).text); i++) {
            assertTrue("no " + text + " in the menu", i < 10);
            Game.press(DOWN);
        }
        Game.fire();
    }

    /** Moves down the profile's rows until the given one is chosen. */
    static void toRow(int row) throws Exception {
        Field field = ProfileScreen.class.getDeclaredField("selectedRow");
        field.setAccessible(true);
        // Fails after ten presses, so a row that is never reached cannot loop forever.
        for (int i = 0; field.getInt(GameCanvas.currentScene) != row; i++) {
            assertTrue(i < 10);
            Game.press(DOWN);
        }
    }

    static void fill(MenuRow[] rows, String[] values) {
        for (int i = 0; i < values.length; i++) {
            // Values go to rows by position; rows beyond the values keep their text.
            rows[i].setText(values[i]);
        }
    }

    /**
     * Record store names joined with spaces, or an empty string when there are none; tests look
     * names up with indexOf.
     */
    static String stores() {
        String[] names = RecordStore.listRecordStores();
        StringBuffer all = new StringBuffer();
        for (int i = 0; names != null && i < names.length; i++) {
            all.append(names[i]).append(' ');
        }
        return all.toString();
    }

    static void awaitScene(final Class<?> scene) throws Exception {
        Game.await(new Host.Condition() {
            public boolean holds() {
                // A scene counts as shown only when no popup or overlay covers it, so the next
                // keys go to the scene itself.
                return scene.isInstance(GameCanvas.currentScene) && !GameCanvas.choicePopup.visible
                        && GameCanvas.overlayScene == null;
            }
        });
    }
}
