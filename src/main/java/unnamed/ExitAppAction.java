/*
 * Exits the app through LoginScreen.exitApp; the prompt argument is unused.
 */
package unnamed;

final class ExitAppAction implements Action {
   ExitAppAction(ExitPromptAction prompt) {
   }

   public final void execute() {
      LoginScreen.exitApp();
   }
}
