/*
 * Starts the game. startApp reads the server address from the application properties, builds the
 * canvas, login screen and world map, enters the login screen and then starts the canvas loop on
 * its own thread. sendSMS sends a text and runs one of two actions depending on the result.
 */
package main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.Action;
import unnamed.LoginScreen;
import unnamed.Player;
import unnamed.PlayerData;
import unnamed.SmsSender;

public class NongTraiHoangCungMidlet extends MIDlet {
    public static NongTraiHoangCungMidlet instance;
    public static PlayerData m_myPlayerInfo;
    public static String version;
    public static String IP;
    public static int PORT;

    public void startApp() {
        // startApp runs again on resume after a pause. This guard stops it from building a second
        // canvas and starting a second loop thread.
        if (instance == this) {
            return;
        }
        instance = this;
        version = getAppProperty("MIDlet-Version");
        IP = getAppProperty("ServerIP");
        // Without a ServerIP property the loopback address is used, and without ServerPort the
        // port is 19090. A ServerPort value that is not a number makes parseInt throw.
        if (IP == null) {
            IP = "127.0.0.1";
        }
        String port = getAppProperty("ServerPort");
        PORT = port == null ? 19090 : Integer.parseInt(port.trim());
        GameCanvas canvas = new GameCanvas();
        GameCanvas.loginScreen = LoginScreen.getInstance();
        GameCanvas.worldMap = Player.getInstance();
        // The login screen is entered before the loop thread starts, so this happens ahead of the
        // first frame.
        GameCanvas.loginScreen.enter();
        Display.getDisplay(this).setCurrent(canvas);
        new Thread(canvas).start();
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

    /** Sends the SMS through SmsSender and then runs ok or fail as the send went. */
    public static void sendSMS(String number, String text, Action ok, Action fail) {
        // The chosen action has execute called on it directly, so neither ok nor fail may be null.
        SmsSender sender = new SmsSender();
        sender.send(number, text);
        (sender.awaitSent() ? ok : fail).execute();
    }
}
