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
                MessageReader self = this;
                byte type = this.owner.input.readByte();
                if (self.owner.encrypted) {
                    type = NetFactory.decryptByte(self.owner, type);
                }
                int length = 0;
                if (self.owner.encrypted) {
                    byte b1 = self.owner.input.readByte();
                    byte b2 = self.owner.input.readByte();
                    b1 = NetFactory.decryptByte(self.owner, b1);
                    b2 = NetFactory.decryptByte(self.owner, b2);
                    int high = (255 & b1) << 8;
                    int low = 255 & b2;
                    length = high | low;
                } else {
                    length = self.owner.input.readUnsignedShort();
                }
                byte[] body = new byte[length];
                int totalRead = 0;
                int n = 0;
                while (n != -1 && totalRead < length) {
                    n = self.owner.input.read(body, totalRead, length - totalRead);
                    if (n > 0) {
                        totalRead += n;
                    }
                }
                int recvPacketSize = totalRead + 5;
                self.owner.bytesRead += recvPacketSize;
                int bytesTotal = NetFactory.getInstance().bytesRead
                        + NetFactory.getInstance().bytesWritten;
                StringBuffer sbRead = new StringBuffer();
                sbRead.append(bytesTotal / 1024).append(".").append(bytesTotal % 1024 / 1024).append("Kb");
                String kbRead = sbRead.toString();
                if (self.owner.encrypted) {
                    int bodyLength = body.length;
                    for (int i = 0; i < bodyLength; ++i) {
                        body[i] = NetFactory.decryptByte(self.owner, body[i]);
                    }
                }
                System.out.println(new StringBuffer().append("Read: ").append(type).toString());
                Packet packet = new Packet(type, body);
                Packet readPack = packet;
                if (packet == null) {
                    break;
                }
                Packet pack = readPack;
                try {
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
        NetFactory netOwner = this.owner;
        if (this.owner.running) {
            if (this.owner.listener != null) {
                if (System.currentTimeMillis() - this.owner.lastActivity > 500L) {
                    this.owner.listener.onTimeout();
                } else {
                    this.owner.listener.onClose();
                }
            }
            if (NetFactory.getStream(netOwner) != null) {
                NetFactory.release(netOwner);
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
        for (int i = 0; i < this.owner.key.length - 1; ++i) {
            byte[] arr = this.owner.key;
            int n = i + 1;
            arr[n] = (byte) (arr[n] >> this.owner.key[i]);
            this.owner.key[i + 1] = (byte) (this.owner.key[i + 1] ^ this.owner.key[i]);
        }
        this.owner.encrypted = true;
    }
}
