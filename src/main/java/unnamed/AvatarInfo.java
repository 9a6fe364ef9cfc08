/* An avatar of the shop catalog (category 7); PlayerData and SpriteItem draw its icon. */
package unnamed;

public final class AvatarInfo extends ItemInfoPopup {
    public short cost;
    public boolean owned;

    public AvatarInfo() {
        this.item = new SpriteSheet();
    }
}
