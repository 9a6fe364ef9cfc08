/* One of the four items of a PlotSlotSet. */
package unnamed;

public final class SlotItem {
}
