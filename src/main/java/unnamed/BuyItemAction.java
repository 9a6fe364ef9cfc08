/*
 * Buys through the Player it was built with by calling its buyItem.
 */
package unnamed;

final class BuyItemAction
        implements Action {

    private final Player player;

    BuyItemAction(Player player) {
        this.player = player;
    }

    @Override
    public final void execute() {
        this.player.buyItem();
    }
}
