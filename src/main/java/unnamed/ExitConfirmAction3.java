package unnamed;

final class ExitConfirmAction3 implements Action {
   ExitConfirmAction3(ExitPromptAction prompt) {
   }

   public final void execute() {
      LoginScreen.exitApp();
   }
}
