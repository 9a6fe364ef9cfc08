/*
 * The stand-in server's account part: the player's own profile (name, status, mobile, gender),
 * which the next login sends back, and the avatar swap, which takes an avatar the account has in
 * its stock. The forum link of the login reply (baseUrl, secretKey) is written here too, and a login
 * from another version than the latest gets the update page instead of the game.
 * Registered by one line in FarmServer's constructor, after its own handlers.
 */
package farmserver;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Profile {

    // request types, as in unnamed.NetworkSender
    static final int PROFILE_REQUEST = 19, AVATAR_REQUEST = 20;
    // reply types, as in messageHandler.MessageHandler
    static final int UPDATE = 4, AVATAR = 37;
    static final String UPDATE_PAGE = "http://127.0.0.1/update";
    /** A newer version than farm.jad's, once one is published (null: none); other versions are sent to its page. */
    public static String latestVersion;
    // stock kind of avatars (ItemDataStore.avatarStocks)
    static final int AVATARS = 7;
    static final String FORUM = "http://127.0.0.1/forum?d=", FORUM_KEY = "bm9uZ3RyYWlob2FuZ2N1bg==";

    Profile(FarmServer server) {
        server.on(FarmServer.LOGIN, (s, in) -> login(server, s, in));
        server.on(PROFILE_REQUEST, this::profile);
        server.on(AVATAR_REQUEST, this::avatar);
    }

    // The login carries the client's version last: an old one gets the update page, the rest log in.
    void login(FarmServer server, FarmServer.Session s, DataInputStream in) throws IOException {
        in.mark(Integer.MAX_VALUE);
        in.readUTF();
        in.readUTF();
        if (latestVersion != null && !latestVersion.equals(in.readUTF())) {
            s.send(UPDATE, o -> {
                o.writeUTF(UPDATE_PAGE);
                o.writeUTF("Đã có phiên bản " + latestVersion + ". Bạn có muốn chuyển đến trang cập nhật không?");
            });
            return;
        }
        in.reset();
        server.login(s, in);
    }

    // The forum link the client opens with the user data AES-encrypted under the key (Base64 of 16 bytes).
    static void writeForum(DataOutputStream o) throws IOException {
        o.writeUTF(FORUM);
        o.writeUTF(FORUM_KEY);
    }

    void profile(FarmServer.Session s, DataInputStream in) throws IOException {
        String name = in.readUTF(), displayName = in.readUTF(), status = in.readUTF(), mobile = in.readUTF();
        byte gender = in.readByte();
        FarmServer.Account a = s.account;
        if (a == null || !a.name.equals(name)) {
            s.message("Thay đổi thông tin thất bại");
            return;
        }
        a.displayName = displayName;
        a.status = status;
        a.mobile = mobile;
        a.gender = gender;
        s.message("Thay đổi thông tin thành công");
    }

    // The client names itself by its display name; the session says whose avatar it is.
    void avatar(FarmServer.Session s, DataInputStream in) throws IOException {
        in.readUTF();
        short id = in.readShort();
        FarmServer.Account a = s.account;
        Integer count = a == null ? null : a.stock.get(AVATARS << 16 | id);
        if (count == null || count <= 0) {
            s.message("Bạn chưa có avatar này");
            return;
        }
        a.avatar = id;
        s.send(AVATAR, o -> o.writeShort(id));
    }
}
