/*
 * Two callbacks: onPacket receives a Packet, and onDone takes no data.
 */
package unnamed;

public interface Connection2 {

    void onPacket(Packet packet);

    void onDone();
}
