/*
 * The connection listener: onPacket receives each Packet read; onTimeout and onClose tell that the
 * connection ended (after a quiet spell or at once), onFailure that it could not be opened; onDone
 * takes no data.
 */
package unnamed;

public interface ConnectionListener {

    void onPacket(Packet packet);

    void onDone();

    void onTimeout();

    void onClose();

    void onFailure();
}
