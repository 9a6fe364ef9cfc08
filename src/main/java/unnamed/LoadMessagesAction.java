package unnamed;

final class LoadMessagesAction implements Action {
    private final ChatScreen2 chat;

    LoadMessagesAction(ChatScreen2 chat) {
        this.chat = chat;
    }

    public final void perform() {
        this.chat.show(this.chat.getTab(this.chat.selectedIndex));
    }
}
