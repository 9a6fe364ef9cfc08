package unnamed;

/**
 * Action that saves and closes the warehouse screen reached through the given panel.
 */
final class RefreshListCommand implements Action {
   private final WarehouseChooseAction panel;

   RefreshListCommand(WarehouseChooseAction panel) {
      this.panel = panel;
   }

   public final void execute() {
      WarehouseChooseAction.getScreen(this.panel).saveAndClose();
   }
}
