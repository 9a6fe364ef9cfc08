/*
 * Removes whichever ChatScreen2 tab getTab returns for the current selectedIndex.
 */
package unnamed;

final class CloseTabAction implements Action {
    private final ChatScreen2 chat;

    CloseTabAction(ChatScreen2 chat) {
        this.chat = chat;
    }

    public final void execute() {
        this.chat.removeTab(this.chat.getTab(this.chat.selectedIndex));
    }
}
