/*
 * Stand-in for the JSR-120 Wireless Messaging API; see MessageConnection. Every send fails.
 */
package javax.wireless.messaging;

public interface TextMessage extends Message {
    void setPayloadText(String data);
}
