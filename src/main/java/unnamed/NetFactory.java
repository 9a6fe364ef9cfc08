/*
 * The socket connection to the game server. connect() opens "socket://ip:port" through
 * SocketConnector on its own thread; MessageReader (the worker) reads frames
 * [type][u16 length][body] and hands them to the listener, and PacketSenderThread writes the queued
 * Packets in the same frame once the hello (-27) has gone out. After a key table packet (-27) from
 * the server every byte is passed through the key in stream order, each direction with its own
 * position.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import javax.microedition.io.SocketConnection;
import messageHandler.MessageHandler;

public final class NetFactory {

    private static NetFactory instance;
    public boolean connected;
    public boolean encrypted;
    public boolean ready;
    public boolean running;
    public DataInputStream input;
    public byte[] key;
    public long lastActivity;
    public int bytesRead;
    public int bytesWritten;
    public Thread worker;
    public ConnectionListener listener = new MessageHandler();
    PacketSenderThread sender;
    private SocketConnection socket;
    private DataOutputStream output;
    private int readIndex;
    private int writeIndex;

    public static NetFactory getInstance() {
        if (instance == null) {
            instance = new NetFactory();
        }
        return instance;
    }

    public final void connect(String ip, int port) {
        close();
        try {
            if (worker != null) {
                worker.join();
            }
        } catch (InterruptedException e) {
        }
        encrypted = false;
        readIndex = 0;
        writeIndex = 0;
        running = true;
        sender = new PacketSenderThread(this);
        new Thread(new SocketConnector(this, "socket://" + ip + ":" + port)).start();
    }

    public final boolean isConnected() {
        return connected;
    }

    public final void close() {
        release(this);
    }

    static byte decryptByte(NetFactory owner, byte b) {
        return (byte) (b ^ owner.key[owner.readIndex++ % owner.key.length]);
    }

    static Runnable getReceiver(NetFactory owner) {
        return owner.sender;
    }

    static SocketConnection getSocket(NetFactory owner) {
        return owner.socket;
    }

    static void setSocket(NetFactory owner, SocketConnection socket) {
        owner.socket = socket;
    }

    static void setOutput(NetFactory owner, DataOutputStream output) {
        owner.output = output;
    }

    static DataInputStream getStream(NetFactory owner) {
        return owner.input;
    }

    static void release(NetFactory owner) {
        owner.running = false;
        owner.ready = false;
        owner.connected = false;
        try {
            owner.input.close();
        } catch (Exception e) {
        }
        try {
            owner.output.close();
        } catch (Exception e) {
        }
        try {
            owner.socket.close();
        } catch (Exception e) {
        }
        owner.input = null;
        owner.output = null;
        owner.socket = null;
    }

    // Writes the hello straight away, then lets the sender thread drain its queue.
    static void send(NetFactory owner, Packet packet) throws IOException {
        writePacket(owner, packet);
        owner.ready = true;
    }

    static synchronized void writePacket(NetFactory owner, Packet packet) throws IOException {
        byte[] body = packet.toBytes();
        byte[] frame = new byte[body.length + 3];
        frame[0] = packet.type;
        frame[1] = (byte) (body.length >> 8);
        frame[2] = (byte) body.length;
        System.arraycopy(body, 0, frame, 3, body.length);
        if (owner.encrypted) {
            for (int i = 0; i < frame.length; ++i) {
                frame[i] = (byte) (frame[i] ^ owner.key[owner.writeIndex++ % owner.key.length]);
            }
        }
        owner.output.write(frame);
        owner.output.flush();
        owner.bytesWritten += frame.length;
    }
}
