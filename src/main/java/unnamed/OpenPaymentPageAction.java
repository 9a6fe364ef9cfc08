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

            String userData = NongTraiHoangCungMidlet.m_myPlayerInfo.username 
                + "|" + NongTraiHoangCungMidlet.m_myPlayerInfo.userId 
                + "|" + ((PlayerProfile) NongTraiHoangCungMidlet.m_myPlayerInfo).counters[0] 
                + "|" + ((PlayerProfile) NongTraiHoangCungMidlet.m_myPlayerInfo).counters[1] 
                + "|" + GameResources.appId;

            String encryptedData = NongTraiHoangCungMidlet.m_myPlayerInfo.baseUrl 
                + AesCipher.getInstance().encrypt(
                    NongTraiHoangCungMidlet.m_myPlayerInfo.secretKey, 
                    userData
                );

            NongTraiHoangCungMidlet.instance.platformRequest(encryptedData);
            
            OpenMenuAction.fromForum(ForumEntryAction.getForum(parent)).open();
            

            NongTraiHoangCungMidlet.instance.notifyDestroyed();
            
        } catch (ConnectionNotFoundException e) {
        }
    }
}
