/*
 * Sends a profile update with the name, status, mobile and gender fixed at construction, keyed by
 * the user name of the ProfileScreen reached through the owning ProfileSaveAction, then hides that
 * screen.
 */
package unnamed;

/** Send request */
final class SendRequestAction implements Action {
    private final ProfileSaveAction owner;
    private final String mobile;
    private final String status;
    private final String name;
    private final int gender;

    /** Constructs a new object */
    SendRequestAction(ProfileSaveAction owner, String name, String status, String mobile, int gender) {
        this.owner = owner;
        this.name = name;
        this.status = status;
        this.mobile = mobile;
        this.gender = gender;
    }

    /** This is called to run the action */
    public final void execute() {
        NetworkSender.getInstance().sendProfile(
                            ProfileScreen.getUser(ProfileSaveAction.getOwner(owner)).userName,
                            name,
                            status,
                            mobile,
                            gender);
        // The screen is hidden right after the send, without waiting for any reply.
        ProfileSaveAction.getOwner(owner).hide();
    }
}
