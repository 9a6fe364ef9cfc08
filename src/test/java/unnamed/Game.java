package unnamed;

import java.lang.reflect.Field;
import java.util.Vector;

import main.GameCanvas;
import main.NongTraiHoangCungMidlet;

import farmserver.FarmServer;

import support.Host;

/** Starts the game once per JVM as the host would, and the stand-in server on farm.jad's port. */
final class Game {
    static FarmServer server;
    /** The scene the game showed once it had started, before any test moved on. */
    static BaseScreen firstScene;

    static synchronized NongTraiHoangCungMidlet start() throws Exception {
        if (NongTraiHoangCungMidlet.instance == null) {
            Host.init();
            new NongTraiHoangCungMidlet().startApp();
            Host.waitFor(new Host.Condition() {
                public boolean holds() {
                    return Host.display(NongTraiHoangCungMidlet.instance).getCurrent() == GameCanvas.canvas && GameCanvas.currentScene != null;
                }
            });
            firstScene = GameCanvas.currentScene;
            server = new FarmServer(NongTraiHoangCungMidlet.PORT);
            server.start();
        }
        return NongTraiHoangCungMidlet.instance;
    }

    /** An account on the server; activated as only a test may set it. */
    static FarmServer.Account account(String name, String password, boolean activated) throws Exception {
        start();
        FarmServer.Account account = server.accounts.get(name);
        if (account == null) {
            account = server.addAccount(name, password);
        }
        account.activated = activated;
        return account;
    }

    /** Presses and releases a key on the phone. */
    static void press(int keyCode) throws Exception {
        Host.display(start()).keyPressed(keyCode);
        Host.display(start()).keyReleased(keyCode);
        Thread.sleep(120);
    }

    static void fire() throws Exception {
        press(-5);
    }

    /** Picks the entry of the popup menu that shows (waiting for it), moving the selection onto it. */
    static void choose(final String label) throws Exception {
        final Field items = ChoicePopup.class.getDeclaredField("items"), selected = ChoicePopup.class.getDeclaredField("selectedIndex");
        items.setAccessible(true);
        selected.setAccessible(true);
        await(new Host.Condition() {
            public boolean holds() {
                try {
                    return GameCanvas.choicePopup.visible && indexOf((Vector) items.get(GameCanvas.choicePopup), label) >= 0;
                } catch (IllegalAccessException e) {
                    return false;
                }
            }
        });
        Thread.sleep(100);
        int index = indexOf((Vector) items.get(GameCanvas.choicePopup), label);
        for (int i = 0; selected.getInt(GameCanvas.choicePopup) != index && i < 20; i++) {
            press(selected.getInt(GameCanvas.choicePopup) < index ? -2 : -1);
        }
        fire();
    }

    private static int indexOf(Vector entries, String label) {
        for (int i = 0; i < entries.size(); i++) {
            if (((MenuButton) entries.elementAt(i)).text.equals(label)) {
                return i;
            }
        }
        return -1;
    }

    /** Back on the login screen, with no dialog and no connection, as after a log-out. */
    static LoginScreen loginScreen() throws Exception {
        start();
        if (!(GameCanvas.currentScene instanceof LoginScreen)) {
            GameCanvas.worldMap.resetSelection();
        }
        GameCanvas.closeDialog();
        await(new Host.Condition() {
            public boolean holds() {
                return GameCanvas.currentScene == GameCanvas.loginScreen && GameCanvas.overlayScene == null;
            }
        });
        return GameCanvas.loginScreen;
    }

    /** Types the account and password on the login screen and presses "Đăng nhập". */
    static void login(String name, String password) throws Exception {
        LoginScreen screen = loginScreen();
        LoginScreen.getAccountField(screen).setText(name);
        LoginScreen.getPasswordField(screen).setText(password);
        fire();
    }

    /** Logs in with an activated account and waits for the world map. */
    static Player enterWorld(String name) throws Exception {
        account(name, "secret", true);
        login(name, "secret");
        await(new Host.Condition() {
            public boolean holds() {
                return GameCanvas.currentScene instanceof Player && !GameCanvas.choicePopup.visible && GameCanvas.overlayScene == null;
            }
        });
        return GameCanvas.worldMap;
    }

    static void await(Host.Condition condition) throws Exception {
        if (!Host.waitFor(condition)) {
            throw new AssertionError("timed out; dialog: " + message() + ", scene: " + GameCanvas.currentScene);
        }
    }

    /** The text of the dialog that shows, or null. */
    static String message() throws Exception {
        if (!(GameCanvas.overlayScene instanceof OverlayScene)) {
            return null;
        }
        Field field = OverlayScene.class.getDeclaredField("lines");
        field.setAccessible(true);
        String[] lines = (String[]) field.get(GameCanvas.overlayScene);
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < lines.length; i++) {
            text.append(i == 0 ? "" : " ").append(lines[i]);
        }
        return text.toString();
    }

    /** Waits for a dialog whose text contains the given words, and returns its text. */
    static String awaitMessage(final String words) throws Exception {
        await(new Host.Condition() {
            public boolean holds() {
                try {
                    String text = message();
                    return text != null && text.indexOf(words) >= 0;
                } catch (Exception e) {
                    return false;
                }
            }
        });
        return message();
    }
}
