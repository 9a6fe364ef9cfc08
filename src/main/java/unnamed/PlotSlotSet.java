package unnamed;

/**
 * Data holder for the contents of a farm slot.
 * <p>
 * Holds a plot ({@link Cloud}) and its four associated slot items.
 * </p>
 */
public final class PlotSlotSet {

    /** The plot (slot) associated with this item. */
    public Cloud plot;

    /** The four slot items of this plot. */
    public SlotItem[] items = new SlotItem[4];
}
