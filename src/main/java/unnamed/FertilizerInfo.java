/* A fertilizer of the shop catalog (category 5), also what birds and pets produce. */
package unnamed;

public final class FertilizerInfo extends ItemInfoPopup {
    public byte tier;

    public FertilizerInfo() {
        this.item = new SpriteSheet();
    }
}
