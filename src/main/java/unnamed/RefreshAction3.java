package unnamed;

final class RefreshAction3 implements Action {
   private final FishPondScreen owner;

   RefreshAction3(FishPondScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      this.owner.clearSlots();
   }
}
