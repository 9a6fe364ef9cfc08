/*
 * Action that, when run, submits the held ChatScreen2's input through sendInput.
 */
package unnamed;

final class SendChatAction implements Action {
    private final ChatScreen2 chat;

    SendChatAction(ChatScreen2 chat) {
        this.chat = chat;
    }

    public final void execute() {
        this.chat.sendInput();
    }
}
