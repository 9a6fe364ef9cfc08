/* A warehouse entry that UseItemAction hands to Player.selectItem. */
package unnamed;

public class PlayerItem extends InventoryItem {
}
