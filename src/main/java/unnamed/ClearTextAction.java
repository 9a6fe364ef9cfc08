/*
 * Clears the panel's menu and, if its text is then empty, marks the panel inactive.
 */
package unnamed;

final class ClearTextAction implements Action {
   private final MenuPanel panel;

   ClearTextAction(MenuPanel panel) {
      this.panel = panel;
   }

   public final void execute() {
      this.panel.menu.clear();
      if(this.panel.menu.getText().equals("")) {
         this.panel.active = false;
      }

   }
}
