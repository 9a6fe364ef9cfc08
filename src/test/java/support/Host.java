/*
 * Runs MicroEmulator inside the test JVM with a display component that opens no window, so tests
 * can start the MIDlet and read its screen. init builds the single host lazily, then on each call
 * copies farm.jad's attributes into it, letting a ServerPort system property replace the port.
 * display reaches a running MIDlet's DisplayAccess, and waitFor polls a Condition.
 */
package support;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.impl.DeviceImpl;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

/** MicroEmulator in-process, with no window: the phone that the tests run the MIDlet on. */
public final class Host extends Common {
    private static Host host;

    private Host(EmulatorContext context) {
        super(context);
    }

    /** Sets the emulator up once per JVM (240x320 screen, RMS in memory) with the properties of farm.jad (-DServerPort overrides its port). */
    public static synchronized void init() throws IOException {
        // The emulator is built once per JVM; later calls only reload the JAD attributes.
        if (host == null) {
            final DisplayComponent display = new NoUiDisplayComponent();
            final InputMethod input = new J2SEInputMethod();
            final FontManager fonts = new J2SEFontManager();
            host = new Host(new EmulatorContext() {
                private final DeviceDisplay deviceDisplay = new J2SEDeviceDisplay(this);
                public DisplayComponent getDisplayComponent() { return display; }
                public InputMethod getDeviceInputMethod() { return input; }
                public DeviceDisplay getDeviceDisplay() { return deviceDisplay; }
                public FontManager getDeviceFontManager() { return fonts; }
                public InputStream getResourceAsStream(String name) { return Host.class.getResourceAsStream(name); }
                // platformRequest answers false, so no URL is opened from the emulator itself.
                public boolean platformRequest(String url) { return false; }
            });
            // The arguments follow the emulator's command line: record stores kept in memory and a
            // resizable 240x320 device.
            host.initParams(new ArrayList(Arrays.asList(new String[] {"--rms", "memory", "--resizableDevice", "240", "320"})),
                    new DeviceEntry("Default device", null, DeviceImpl.DEFAULT_LOCATION, true, false), J2SEDevice.class);
        }
        BufferedReader jad = new BufferedReader(new FileReader("farm.jad"));
        for (String line; (line = jad.readLine()) != null;) {
            // Each JAD line is split at its first colon, so values such as URLs keep their own
            // colons; every line is expected to contain a colon.
            int colon = line.indexOf(':');
            host.jad.getMainAttributes().putValue(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
        }
        jad.close();
        // Applied after the file, so the system property takes the place of the JAD's ServerPort.
        if (System.getProperty("ServerPort") != null) {
            host.jad.getMainAttributes().putValue("ServerPort", System.getProperty("ServerPort"));
        }
    }

    public static DisplayAccess display(MIDlet midlet) {
        return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    /** Polls the condition until it holds or ten seconds pass. */
    public static boolean waitFor(Condition condition) throws InterruptedException {
        // Checks every 20 ms for up to 10000 ms, then gives the condition one last check so a late
        // success still counts.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            if (condition.holds()) {
                return true;
            }
        }
        return condition.holds();
    }

    public interface Condition {
        boolean holds();
    }
}
