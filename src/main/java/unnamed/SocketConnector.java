/*
 * Opens the socket on its own thread, retrying up to 15 times with a 2-second pause. On success it
 * opens both data streams, marks the factory connected, starts the sender and reader threads,
 * stamps the activity time and sends a first packet. After giving up, it closes the factory and
 * tells the listener, if one is set.
 */
package unnamed;

import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;

final class SocketConnector implements Runnable {
   private final String url;
   private final NetFactory owner;

   SocketConnector(NetFactory owner, String url) {
      this.owner = owner;
      this.url = url;
   }

   public final void run() {
      for(int attempt = 0; attempt < 15 && !this.owner.connected; ++attempt) {
         try {
            NetFactory.setSocket(this.owner, (SocketConnection)Connector.open(this.url));
            NetFactory.setOutput(this.owner, NetFactory.getSocket(this.owner).openDataOutputStream());
            this.owner.input = NetFactory.getSocket(this.owner).openDataInputStream();
            // Connected is set only after both streams open. A failure before this point closes
            // the socket and retries, while a failure after it skips the close and ends the loop.
            this.owner.connected = true;
            (new Thread(NetFactory.getSender(this.owner))).start();
            this.owner.worker = new Thread(new MessageReader(this.owner));
            this.owner.worker.start();
            this.owner.lastActivity = System.currentTimeMillis();
            Packet packet = new Packet((byte)-27);
            NetFactory.send(this.owner, packet);
            break;
         } catch (Exception e) {
            System.out.println(new StringBuffer().append("Retry connection ").append(attempt).toString());
            if (!this.owner.connected) {
               try {
                  NetFactory.getSocket(this.owner).close();
               } catch (Exception closing) {
               }
            }

            try {
               Thread.sleep(2000L);
            } catch (InterruptedException interrupted) {
               ;
            }
         }
      }

      if(!this.owner.connected && this.owner.listener != null) {
         this.owner.close();
         this.owner.listener.onFailure();
      }

   }
}
