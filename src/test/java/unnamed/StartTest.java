package unnamed;

import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import main.GameCanvas;
import main.NongTraiHoangCungMidlet;

import org.junit.Test;

import support.Host;

public class StartTest {
    /** The MIDlet starts in the host, shows the canvas and opens on the login screen, which paints. */
    @Test
    public void opensOnTheLoginScreen() throws Exception {
        NongTraiHoangCungMidlet midlet = Game.start();
        assertTrue(Game.firstScene instanceof LoginScreen);
        Image screen = Image.createImage(GameCanvas.screenWidth, GameCanvas.screenHeight);
        Host.display(midlet).paint(screen.getGraphics());
    }
}
