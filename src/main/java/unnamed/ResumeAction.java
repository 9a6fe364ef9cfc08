/*
 * Action that sends the value 1 through NetworkSender.sendByteEight.
 */
package unnamed;

final class ResumeAction implements Action {
   ResumeAction(FishPondScreen screen) {
   }

   public final void execute() {
      NetworkSender.getInstance().sendByteEight(1);
   }
}
