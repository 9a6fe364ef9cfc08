package unnamed;

final class TurnEndAction implements Action {
   private final GameState owner;

   TurnEndAction(GameState
      owner) {
      this.owner = owner;
   }

   public final void run() {
      if (this.owner.awaitingConfirm) {
         this.owner.awaitingConfirm = false;
         this.owner.confirmFlag = false;
         this.owner.nextMode = 1;
      } else {
         this.owner.nextStep();
      }
   }
}
