/* A warehouse entry that UseItemAction sends with sendItem when the warehouse is opened from the pond. */
package unnamed;

public class PondItem extends InventoryItem {
}
