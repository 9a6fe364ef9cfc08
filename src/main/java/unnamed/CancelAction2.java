package unnamed;

final class CancelAction2 implements Action {
   private final Market owner;

   CancelAction2(Market owner) {
      this.owner = owner;
   }

   public final void execute() {
      this.owner.exit();
   }
}
