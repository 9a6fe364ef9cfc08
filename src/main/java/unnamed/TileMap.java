/*
 * Lazily created single TileMap holding a public tileHeight; getInstance creates it on the first
 * call.
 */
package unnamed;

public final class TileMap {
    private static TileMap instance;
    public int tileHeight;

    public static TileMap getInstance() {
        if (instance == null) {
            instance = new TileMap();
        }
        return instance;
    }
}
