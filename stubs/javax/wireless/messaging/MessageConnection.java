/*
 * Stand-in for the JSR-120 Wireless Messaging API (no registry serves it), with only the members
 * unnamed.SmsSender calls. Billing answers unpaid: nothing here can send, since the host has no
 * sms:// connection, so Connector.open("sms://...") fails and every send takes the failure path.
 */
package javax.wireless.messaging;

import java.io.IOException;

import javax.microedition.io.Connection;

public interface MessageConnection extends Connection {
    Message newMessage(String type);

    void send(Message msg) throws IOException;
}
