package unnamed;

/** Send request */
final class SendRequestAction implements Action {
    private final ProfileSaveAction owner;
    private final String priceSetting;
    private final String input;
    private final String colour;
    private final int option;

    /** Constructs a new object */
    SendRequestAction(ProfileSaveAction owner, String s, String s1, String s2, int i) {
        this.owner = owner;
        colour = s;
        input = s1;
        priceSetting = s2;
        option = i;
    }

    /** This is called to run the action */
    public final void execute() {
        NetworkSender.getInstance().sendProfile(
                            ProfileScreen.getUser(ProfileSaveAction.getOwner(owner)).userName,
                            colour,
                            input,
                            priceSetting,
                            option);
        ProfileSaveAction.getOwner(owner).hide();
    }
}
