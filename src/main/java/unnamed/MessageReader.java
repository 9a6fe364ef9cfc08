/*
 * Reads framed messages from the owner's input in a loop that lasts while the owner is connected:
 * a type byte, a two-byte big-endian length, then the body. Once owner.encrypted is set, each of
 * these bytes passes through NetFactory.decryptByte before use. A type -27 packet installs the key
 * and turns on decryption, and other packets go to the listener's onPacket, where failures are
 * swallowed. When the loop ends or a read throws, a running owner reports onTimeout or onClose and
 * releases its stream.
 */
package unnamed;

import java.io.IOException;

final class MessageReader implements Runnable {

    private final NetFactory owner;

    MessageReader(NetFactory owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            while (this.owner.isConnected()) {
                byte type = this.owner.input.readByte();
                if (this.owner.encrypted) {
                    type = NetFactory.decryptByte(this.owner, type);
                }
                int length = 0;
                // Encrypted lengths are read as two single bytes so each can be decrypted first;
                // masking with 255 undoes sign extension, so 0x01 and 0x2C give 256 + 44 = 300.
                if (this.owner.encrypted) {
                    byte b1 = this.owner.input.readByte();
                    byte b2 = this.owner.input.readByte();
                    b1 = NetFactory.decryptByte(this.owner, b1);
                    b2 = NetFactory.decryptByte(this.owner, b2);
                    int high = (255 & b1) << 8;
                    int low = 255 & b2;
                    length = high | low;
                } else {
                    length = this.owner.input.readUnsignedShort();
                }
                byte[] body = new byte[length];
                int totalRead = 0;
                int n = 0;
                // read may return fewer bytes than asked for; if the stream ends early, the rest
                // of body stays zero and the packet is still passed on.
                while (n != -1 && totalRead < length) {
                    n = this.owner.input.read(body, totalRead, length - totalRead);
                    if (n > 0) {
                        totalRead += n;
                    }
                }
                this.owner.bytesRead += totalRead + 5;
                if (this.owner.encrypted) {
                    int bodyLength = body.length;
                    for (int i = 0; i < bodyLength; ++i) {
                        body[i] = NetFactory.decryptByte(this.owner, body[i]);
                    }
                }
                System.out.println(new StringBuffer().append("Read: ").append(type).toString());
                Packet pack = new Packet(type, body);
                try {
                    // continue keeps the key packet from reaching onPacket.
                    if (pack.type == -27) {
                        this.readKeyTable(pack);
                        continue;
                    }
                    this.owner.listener.onPacket(pack);
                } catch (Exception readEx) {
                }
            }
        } catch (Exception e) {
        }
        // A lastActivity more than 500 ms old is reported as a timeout, anything newer as a close.
        if (this.owner.running) {
            if (this.owner.listener != null) {
                if (System.currentTimeMillis() - this.owner.lastActivity > 500L) {
                    this.owner.listener.onTimeout();
                } else {
                    this.owner.listener.onClose();
                }
            }
            if (NetFactory.getStream(this.owner) != null) {
                NetFactory.release(this.owner);
            }
        }
    }

    // The key packet switches the stream to decrypted reading.
    private void readKeyTable(Packet pack) throws IOException {
        byte keyLength = pack.getInput().readByte();
        this.owner.key = new byte[keyLength];
        for (int i = 0; i < keyLength; ++i) {
            this.owner.key[i] = pack.getInput().readByte();
        }
        // Each byte after the first is shifted right by the already changed previous byte, then
        // XORed with it: {2, 8} becomes 8 >> 2 = 2, then 2 ^ 2 = 0, giving {2, 0}.
        for (int i = 0; i < this.owner.key.length - 1; ++i) {
            this.owner.key[i + 1] = (byte) (this.owner.key[i + 1] >> this.owner.key[i]);
            this.owner.key[i + 1] = (byte) (this.owner.key[i + 1] ^ this.owner.key[i]);
        }
        this.owner.encrypted = true;
    }
}
