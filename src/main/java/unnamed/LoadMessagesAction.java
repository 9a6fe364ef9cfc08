package unnamed;

final class LoadMessagesAction implements Action {
    private final ChatScreen2 chat;

    LoadMessagesAction(ChatScreen2 chat) {
        this.chat = chat;
    }

    public final void execute() {
        this.chat.removeTab(this.chat.getTab(this.chat.selectedIndex));
    }
}
