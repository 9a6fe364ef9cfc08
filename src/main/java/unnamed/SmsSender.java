/*
 * Sends one SMS text on a background thread through the wireless messaging API. send starts a
 * worker unless one is running, run performs the send and records whether it succeeded, and
 * awaitSent blocks until the worker ends and then returns that result.
 */
package unnamed;

import javax.microedition.io.Connector;

public final class SmsSender
  implements Runnable
{
  private String address;
  public String message;
  private Thread worker;
  private boolean sent;

  public final void send(String destination, String message)
  {
    // A call made while a send is running is dropped.
    if (this.worker != null) {
      return;
    }
    this.message = message;
    this.address = ("sms://" + destination);
    this.sent = false;
    this.worker = new Thread(this);
    this.worker.start();
  }

  public final void run()
  {
    javax.wireless.messaging.MessageConnection connection = null;
    try {
      connection = (javax.wireless.messaging.MessageConnection)Connector.open(this.address);
      javax.wireless.messaging.TextMessage tm = (javax.wireless.messaging.TextMessage)connection.newMessage("text");

      tm.setAddress(this.address);
      tm.setPayloadText(this.message);
      connection.send(tm);

      this.sent = true;
    } catch (Throwable t) {
      this.sent = false;
    } finally {
      // The connection is closed whether or not the send failed.
      if (connection != null) {
        try {
          connection.close();
        }
        catch (Exception ignored)
        {
        }
      }
    }

    // Clearing worker lets a later send start.
    synchronized (this) {
      this.worker = null;
    }
  }

  public final boolean awaitSent()
  {
    try
    {
      // If the send already finished, worker is null; the resulting exception is caught and the
      // stored result is returned.
      this.worker.join();
    }
    catch (Exception ignored) {
    }
    return this.sent;
  }
}
