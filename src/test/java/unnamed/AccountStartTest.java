package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.midlet.MIDlet;

import main.GameCanvas;

import org.junit.Test;

import support.Host;

public class AccountStartTest {
    static final int DOWN = -2, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

    /** J2: "Nhớ thông tin" is ticked, the login stores the account in RMS and the next start of the login screen fills it in. */
    @Test
    public void remembersTheLoginForTheNextStart() throws Exception {
        Game.account("remember1", "secret", true);
        LoginScreen screen = Game.loginScreen();
        key(DOWN);
        key(DOWN);
        key(FIRE);
        key(DOWN);
        assertTrue(screen.rememberLogin);
        Game.enterWorld("remember1");
        LoginScreen next = new LoginScreen();
        assertTrue(next.rememberLogin);
        assertEquals("remember1", LoginScreen.getAccountField(next).getText());
        assertEquals("secret", LoginScreen.getPasswordField(next).getText());
        screen.rememberLogin = false;
    }

    /** J3: Menu → "Đăng ký", the three fields, "Đăng ký": the server creates the account. */
    @Test
    public void registersAnAccount() throws Exception {
        LoginScreen screen = Game.loginScreen();
        choose("Đăng ký");
        fill(screen, "register1", "pass", "pass");
        key(FIRE);
        Game.awaitMessage("Đăng ký thành công");
        assertFalse(screen.registerMode);
        assertFalse(Game.server.accounts.get("register1").activated);
    }

    @Test
    public void registrationChecks() throws Exception {
        Game.account("register2", "pass", false);
        LoginScreen screen = Game.loginScreen();
        choose("Đăng ký");
        fill(screen, "abcdefghijklmnop", "pass", "pass");
        key(FIRE);
        Game.awaitMessage("Tên tài khoản phải nhỏ hơn 15 ký tự");
        register(screen, "ab cd", "pass", "pass");
        Game.awaitMessage("Tài khoản không được có ký tự đặt biệt");
        register(screen, "register3", "pass", "other");
        Game.awaitMessage("Mật khẩu không chính xác");
        register(screen, "register2", "pass", "pass");
        Game.awaitMessage("Đăng ký thất bại");
        assertFalse(Game.server.accounts.containsKey("register3"));
        GameCanvas.closeDialog();
        choose("Đăng nhập");
    }

    /** J4: Menu → "Quên mật khẩu", the account, "Quên mật khẩu": the server's answer shows. */
    @Test
    public void forgotPassword() throws Exception {
        Game.account("forgot1", "secret", true);
        LoginScreen screen = Game.loginScreen();
        choose("Quên mật khẩu");
        LoginScreen.getAccountField(screen).setText("forgot1");
        key(FIRE);
        Game.awaitMessage("Đã nhận yêu cầu lấy lại mật khẩu");
        GameCanvas.closeDialog();
        choose("Đăng nhập");
        assertFalse(screen.guestMode);
    }

    /** J5: an unactivated account's login asks to activate; the SMS fails on the SMS stand-in. */
    @Test
    public void activationSmsFails() throws Exception {
        Game.account("activate1", "secret", false);
        Game.login("activate1", "secret");
        Game.awaitMessage("chưa được kích hoạt");
        key(LEFT_SOFT);
        Game.awaitMessage("Gửi tin nhắn thất bại");
        assertFalse(Game.server.accounts.get("activate1").activated);
    }

    /** J9: Menu → "Thoát" → "Có" ends the MIDlet (the host's notifyDestroyed is held here, so the run goes on). */
    @Test
    public void exitsFromTheLoginScreen() throws Exception {
        Game.loginScreen();
        AccountJobsTest.afterTheMidletEnds(new AccountJobsTest.Step() {
            public void run() throws Exception {
                choose("Thoát");
                Game.awaitMessage("Bạn có muốn thoát không?");
                key(LEFT_SOFT);
            }
        });
    }

    /** J9: R "Thoát" on the world map → "Có" disconnects and goes back to the login. */
    @Test
    public void logsOutFromTheWorldMap() throws Exception {
        Game.enterWorld("logout1");
        key(RIGHT_SOFT);
        Game.awaitMessage("Bạn có muốn thoát không?");
        key(LEFT_SOFT);
        awaitLogin();
        assertFalse(NetFactory.getInstance().isConnected());
    }

    /** J9: the server drops the connection: the notice shows and its OK goes back to the login. */
    @Test
    public void droppedConnectionReturnsToLogin() throws Exception {
        Game.enterWorld("drop1");
        Game.server.drop("drop1");
        Game.awaitMessage("Mất kết nối");
        key(FIRE);
        awaitLogin();
    }

    /** J14: the regions step with the keys, Menu opens its list, Chọn enters a region; "Về nhà" while visiting goes home. */
    @Test
    public void worldMapRegionsSoftKeysAndHome() throws Exception {
        final Player map = Game.enterWorld("map1");
        assertEquals("Thoát", map.rightButton.text);
        while (!"Khu Vui chơi".equals(region())) {
            key(RIGHT);
        }
        key(LEFT_SOFT);
        assertEquals(7, items().size());
        assertEquals("Nạp Tiền", ((MenuButton) items().elementAt(0)).text);
        key(RIGHT_SOFT);
        assertFalse(GameCanvas.choicePopup.visible);
        key(FIRE);
        assertTrue(GameCanvas.choicePopup.visible);
        assertEquals("Câu cá", ((MenuButton) items().elementAt(0)).text);
        key(RIGHT_SOFT);
        PlayerData friend = new PlayerData();
        friend.id = Game.account("map2", "secret", true).id;
        synchronized (GameCanvas.canvas) {
            map.visitTarget = friend;
            map.enter();
        }
        assertEquals("Về nhà", map.rightButton.text);
        key(RIGHT_SOFT);
        Game.await(new Host.Condition() {
            public boolean holds() {
                return map.visitTarget == null && GameCanvas.overlayScene == null && "Thoát".equals(map.rightButton.text);
            }
        });
    }

    /** Presses a key and waits until the game loop has handled it. */
    private static void key(int code) throws Exception {
        Game.press(code);
        final int flag = code == FIRE ? 5 : code == LEFT_SOFT ? 12 : code == RIGHT_SOFT ? 13 : code == DOWN ? 8 : 6;
        Game.await(new Host.Condition() {
            public boolean holds() {
                return !GameCanvas.keyStateFlags[flag];
            }
        });
        synchronized (GameCanvas.canvas) {
        }
    }

    /** Opens the login screen's Menu and picks the entry with the given text. */
    private static void choose(String text) throws Exception {
        key(LEFT_SOFT);
        assertTrue(GameCanvas.choicePopup.visible);
        while (!text.equals(((MenuButton) items().elementAt(selected())).text)) {
            key(DOWN);
        }
        key(FIRE);
    }

    private static void fill(LoginScreen screen, String name, String password, String again) {
        LoginScreen.getAccountField(screen).setText(name);
        LoginScreen.getPasswordField(screen).setText(password);
        LoginScreen.getConfirmField(screen).setText(again);
    }

    private static void register(LoginScreen screen, String name, String password, String again) throws Exception {
        GameCanvas.closeDialog();
        fill(screen, name, password, again);
        key(FIRE);
    }

    private static void awaitLogin() throws Exception {
        Game.await(new Host.Condition() {
            public boolean holds() {
                return GameCanvas.currentScene == GameCanvas.loginScreen && GameCanvas.overlayScene == null;
            }
        });
    }

    private static String region() throws Exception {
        Field labels = Player.class.getDeclaredField("mapLabels"), selected = Player.class.getDeclaredField("selectedRegion");
        labels.setAccessible(true);
        selected.setAccessible(true);
        return ((String[]) labels.get(null))[selected.getInt(null)];
    }

    private static Vector items() throws Exception {
        Field field = ChoicePopup.class.getDeclaredField("items");
        field.setAccessible(true);
        return (Vector) field.get(GameCanvas.choicePopup);
    }

    private static int selected() throws Exception {
        Field field = ChoicePopup.class.getDeclaredField("selectedIndex");
        field.setAccessible(true);
        return field.getInt(GameCanvas.choicePopup);
    }
}
