package unnamed;

import java.io.IOException;
import java.util.Vector;

/**
 * Sends queued packets on its own thread: callers append with enqueue, and run polls every 10 ms
 * while the connection is running. It drains the queue in FIFO order only while the connection is
 * ready. An IOException from a write ends the loop and closes the socket, ignoring any error from
 * the close.
 */
final class PacketSenderThread implements Runnable {
   private final Vector queue;
   private final NetFactory connection;

   public PacketSenderThread(NetFactory connection) {
      this.connection = connection;
      this.queue = new Vector();
   }

   public final void enqueue(Packet packet) {
      this.queue.addElement(packet);
   }

   public final void run() {
      try {
         while(this.connection.running) {
            if (this.connection.ready) {
               while(this.queue.size() > 0) {
                  Packet packet = (Packet)this.queue.elementAt(0);
                  // The head is taken and then removed, so packets leave in the order they were
                  // enqueued.
                  this.queue.removeElementAt(0);
                  NetFactory.writePacket(this.connection, packet);
               }
            }

            try {
               Thread.sleep(10L);
            } catch (InterruptedException e) {
            }
         }
      } catch (IOException e) {
         try {
            NetFactory.getSocket(this.connection).close();
         } catch (Exception closing) {
         }
      }
   }
}
