/*
 * Asks the LotteryScreen singleton to resend; the Player argument is not kept.
 */
package unnamed;

final class OpenLotteryAction implements Action {
   OpenLotteryAction(Player player) {
   }

   public final void execute() {
      LotteryScreen.getInstance().resend();
   }
}
