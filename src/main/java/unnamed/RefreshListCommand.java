package unnamed;

final class RefreshListCommand implements Action {
   private final InventoryScreen panel;

   RefreshListCommand(InventoryScreen panel) {
      this.panel = panel;
   }

   public final void execute() {
      InventoryScreen.getScreen(this.panel).saveAndClose();
   }
}
