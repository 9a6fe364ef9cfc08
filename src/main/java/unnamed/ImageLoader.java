/* Loads the game's own images, packed in the jar as /img/<index>.png. */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class ImageLoader {
    public static Image getImage(int index) {
        try {
            return Image.createImage("/img/" + index + ".png");
        } catch (IOException e) {
            return null;
        }
    }
}
