/*
 * Stand-in for the JSR-120 Wireless Messaging API; see MessageConnection. Every send fails.
 */
package javax.wireless.messaging;

public interface Message {
    void setAddress(String addr);
}
