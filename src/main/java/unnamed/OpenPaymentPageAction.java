/*
 * Opens a web page that carries the player's details. It joins the user name, id, two currency
 * values and the provider id with pipes, encrypts that with the player's secret key, appends the
 * result to the player's base URL and hands it to platformRequest. It then resets the forum menu
 * selection and ends the MIDlet.
 */
package unnamed;

import javax.microedition.io.ConnectionNotFoundException;

import main.GameCanvas;
import main.NongTraiHoangCungMidlet;

final class OpenPaymentPageAction implements Action {

    private final ForumEntryAction parent;

    OpenPaymentPageAction(ForumEntryAction parent) {
        this.parent = parent;
    }

    public final void execute() {
        try {
            GameCanvas.closeDialog();

            String userData = NongTraiHoangCungMidlet.m_myPlayerInfo.userName 
                + "|" + NongTraiHoangCungMidlet.m_myPlayerInfo.id 
                + "|" + NongTraiHoangCungMidlet.m_myPlayerInfo.currencies[0] 
                + "|" + NongTraiHoangCungMidlet.m_myPlayerInfo.currencies[1] 
                + "|" + GameResources.providerId;

            String encryptedData = NongTraiHoangCungMidlet.m_myPlayerInfo.baseUrl 
                + AesCipher.getInstance().encrypt(
                    NongTraiHoangCungMidlet.m_myPlayerInfo.secretKey, 
                    userData
                );

            NongTraiHoangCungMidlet.instance.platformRequest(encryptedData);
            
            OpenMenuAction.getOwner(ForumEntryAction.getForum(parent)).resetSelection();
            

            NongTraiHoangCungMidlet.instance.notifyDestroyed();
            
        } catch (ConnectionNotFoundException e) {
        }
    }
}
