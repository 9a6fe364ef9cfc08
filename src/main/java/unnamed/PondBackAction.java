/*
 * Returns the fish pond screen to its normal state: selection set to -1, the exit, menu and select
 * commands back on the soft keys, and mode 0.
 */
package unnamed;

final class PondBackAction implements Action {
   private final FishPondScreen owner;

   PondBackAction(FishPondScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      FishPondScreen.setSelectedIndex(this.owner, -1);
      this.owner.rightButton = FishPondScreen.getExitCommand(this.owner);
      this.owner.leftButton = FishPondScreen.getMenuCommand(this.owner);
      this.owner.middleButton = FishPondScreen.getSelectCommand(this.owner);
      FishPondScreen.setMode(this.owner, (byte)0);
   }
}
