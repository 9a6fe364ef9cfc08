package unnamed;

final class PlantRefreshAction implements Action {
    private final ChatScreen2 chat;

    PlantRefreshAction(ChatScreen2 chat) {
        this.chat = chat;
    }

    public final void execute() {
        this.chat.sendInput();
    }
}
