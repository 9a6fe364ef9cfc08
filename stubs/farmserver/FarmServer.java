/*
 * Stand-in for the game's server, which is not part of this project: a plain Java program that
 * speaks the client's protocol (frames [type][u16 length][body], request types of
 * unnamed.NetworkSender, reply types of messageHandler.MessageHandler) on 127.0.0.1 and keeps
 * accounts, balances and inventories in memory. It never sends the key table (-27), so the
 * connection stays plain. Accounts stay not activated (activation is a paid SMS); only tests set
 * Account.activated. Each request type has its own handler, registered in the constructor.
 * Run: java farmserver.FarmServer [port]   (default 19090)
 */
package farmserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import javax.imageio.ImageIO;

public final class FarmServer {

    // request types, as in unnamed.NetworkSender
    static final int HELLO = -27, STRING = 1, LOGIN = 2, REGISTER = 3, ITEM_TYPES_REQUEST = 4,
            CHANGE_PASSWORD = 5, IMAGE_REQUEST = 7, CATALOG_REQUEST = 9, KINGDOM_REQUEST = 10,
            FOLLOW_UP = 88;
    // reply types, as in messageHandler.MessageHandler
    static final int MESSAGE = 1, ACTIVATE = 2, REGISTERED = 3, LOGGED_IN = 5, IMAGE_LIST = 6,
            IMAGE = 7, ITEM_TYPES = 8, CATALOG = 9, STOCKS = 10, KINGDOM = 11;

    static final String[] CATEGORIES = {"Hoa", "Chậu", "Chim", "Đồ chơi", "Thức ăn", "Phân bón", "Thú nuôi",
            "Avatar", "Cá"};
    static final int ITEMS = 3, VERSION = 3, FRAME = 32;

    public static final class Account {
        public final int id;
        public final String name;
        public String password;
        public boolean activated;
        public String displayName, status = "", mobile = "";
        public byte gender;
        public short level = 1, avatar = 1;
        public int exp, coin = 1000, ruby = 10;
        // (kind << 16 | item id) -> count
        public final Map<Integer, Integer> stock = new TreeMap<Integer, Integer>();
        public final Garden.Yard garden = new Garden.Yard(this);
        public final Pond.Yard pond = new Pond.Yard(this);
        Session session;

        Account(int id, String name, String password) {
            this.id = id;
            this.name = name;
            this.password = password;
            this.displayName = name;
        }
    }

    interface Handler {
        void handle(Session session, DataInputStream in) throws IOException;
    }

    interface Body {
        void write(DataOutputStream out) throws IOException;
    }

    public final Map<String, Account> accounts = new HashMap<String, Account>();
    private final Map<Integer, Handler> handlers = new HashMap<Integer, Handler>();
    private final int port;
    private final byte[] png;
    private ServerSocket server;

    public FarmServer(int port) throws IOException {
        this.port = port;
        BufferedImage image = new BufferedImage(FRAME, FRAME * 4, BufferedImage.TYPE_INT_ARGB);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "png", bytes);
        png = bytes.toByteArray();
        on(HELLO, (s, in) -> { });
        on(FOLLOW_UP, (s, in) -> { });
        on(STRING, this::string);
        on(LOGIN, this::login);
        on(REGISTER, this::register);
        on(CHANGE_PASSWORD, this::changePassword);
        on(IMAGE_REQUEST, this::image);
        on(ITEM_TYPES_REQUEST, this::itemTypes);
        on(CATALOG_REQUEST, this::catalog);
        on(KINGDOM_REQUEST, this::kingdom);
        new Garden(this);
        new Pond(this);
        new Shop(this);
        new Social(this);
        new Play(this);
        new Missions(this);
        new Profile(this);
    }

    void on(int type, Handler handler) {
        handlers.put(type, handler);
    }

    public synchronized Account addAccount(String name, String password) {
        Account account = new Account(accounts.size() + 1, name, password);
        accounts.put(name, account);
        return account;
    }

    public void start() throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread(() -> {
            try {
                while (true) {
                    Socket socket = server.accept();
                    new Thread(new Session(socket)).start();
                }
            } catch (IOException e) {
            }
        });
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public void stop() throws IOException {
        server.close();
    }

    /** Closes the connection of the account's last login from the server's side. */
    public void drop(String name) throws IOException {
        accounts.get(name).session.socket.close();
    }

    public static void main(String[] args) throws Exception {
        new FarmServer(args.length > 0 ? Integer.parseInt(args[0]) : 19090).start();
        System.out.println("farm server on 127.0.0.1:" + (args.length > 0 ? args[0] : "19090"));
        Thread.currentThread().join();
    }

    final class Session implements Runnable {
        final Socket socket;
        DataOutputStream out;
        Account account;
        int strings;

        Session(Socket socket) {
            this.socket = socket;
        }

        public void run() {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                out = new DataOutputStream(socket.getOutputStream());
                while (true) {
                    int type = in.readByte();
                    byte[] body = new byte[in.readUnsignedShort()];
                    in.readFully(body);
                    Handler handler = handlers.get(type);
                    synchronized (FarmServer.this) {
                        if (handler != null) {
                            handler.handle(this, new DataInputStream(new ByteArrayInputStream(body)));
                        } else {
                            message("Chức năng này chưa có");
                        }
                    }
                }
            } catch (IOException e) {
            }
            try {
                socket.close();
            } catch (IOException e) {
            }
        }

        void send(int type, Body body) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            body.write(new DataOutputStream(bytes));
            out.writeByte(type);
            out.writeShort(bytes.size());
            bytes.writeTo(out);
            out.flush();
        }

        void message(String text) throws IOException {
            send(MESSAGE, o -> o.writeUTF(text));
        }
    }

    // The first string of a connection is the device id; a second one asks to recover a password.
    void string(Session s, DataInputStream in) throws IOException {
        String text = in.readUTF();
        if (s.strings++ > 0) {
            s.message(accounts.containsKey(text) ? "Đã nhận yêu cầu lấy lại mật khẩu" : "Tài khoản không tồn tại");
        }
    }

    void login(Session s, DataInputStream in) throws IOException {
        String name = in.readUTF(), password = in.readUTF();
        Account a = accounts.get(name);
        if (a == null || !a.password.equals(password)) {
            s.message("Sai tên tài khoản hoặc mật khẩu");
        } else if (!a.activated) {
            s.send(ACTIVATE, o -> {
                o.writeUTF(name);
                o.writeUTF(password);
            });
        } else {
            s.account = a;
            a.session = s;
            s.send(LOGGED_IN, o -> {
                writePlayer(o, a);
                o.writeUTF(a.name);
                o.writeUTF(Integer.toHexString(a.password.hashCode()));
                o.writeUTF(a.status);
                o.writeUTF(a.mobile);
                Profile.writeForum(o);
            });
            s.send(IMAGE_LIST, o -> {
                o.writeShort(CATEGORIES.length * ITEMS);
                for (int id = 0; id < CATEGORIES.length * ITEMS; ++id) {
                    o.writeShort(id);
                    o.writeShort(VERSION);
                }
            });
        }
    }

    // A player as lists and the info screen show him; the login adds the rest of his own data.
    static void writePlayer(DataOutputStream o, Account a) throws IOException {
        o.writeInt(a.id);
        o.writeUTF(a.displayName);
        o.writeShort(a.level);
        o.writeShort(a.avatar);
        o.writeByte(a.gender);
        o.writeInt(a.exp);
        o.writeInt(a.coin);
        o.writeInt(a.ruby);
    }

    void register(Session s, DataInputStream in) throws IOException {
        String name = in.readUTF(), password = in.readUTF();
        boolean free = !accounts.containsKey(name);
        if (free) {
            addAccount(name, password);
        }
        s.send(REGISTERED, o -> o.writeBoolean(free));
    }

    void changePassword(Session s, DataInputStream in) throws IOException {
        String name = in.readUTF(), old = in.readUTF(), password = in.readUTF();
        Account a = accounts.get(name);
        if (a != null && a == s.account && a.password.equals(old)) {
            a.password = password;
            s.message("Đổi mật khẩu thành công");
        } else {
            s.message("Mật khẩu cũ không đúng");
        }
    }

    void image(Session s, DataInputStream in) throws IOException {
        short id = in.readShort();
        s.send(IMAGE, o -> {
            o.writeShort(id);
            o.writeShort(VERSION);
            o.writeInt(png.length);
            o.write(png);
        });
    }

    void itemTypes(Session s, DataInputStream in) throws IOException {
        s.send(ITEM_TYPES, o -> {
            o.writeShort(CATEGORIES.length);
            for (int c = 0; c < CATEGORIES.length; ++c) {
                o.writeByte(c);
                o.writeUTF(CATEGORIES[c]);
                o.writeInt(VERSION);
            }
        });
    }

    void catalog(Session s, DataInputStream in) throws IOException {
        byte c = in.readByte();
        s.send(CATALOG, o -> {
            o.writeByte(c);
            Catalog.write(o, c);
        });
    }

    // Entering a kingdom: one's own comes with the inventory.
    void kingdom(Session s, DataInputStream in) throws IOException {
        int id = in.readInt();
        if (s.account != null && id == s.account.id) {
            s.send(STOCKS, o -> {
                o.writeShort(s.account.stock.size());
                for (Map.Entry<Integer, Integer> e : s.account.stock.entrySet()) {
                    o.writeByte(e.getKey() >> 16);
                    o.writeShort(e.getKey() & 0xffff);
                    o.writeShort(e.getValue());
                }
            });
        }
        if (byId(id) == null) {
            s.message("Không có Vương quốc");
        } else {
            s.send(KINGDOM, o -> o.writeInt(id));
        }
    }

    Account byId(int id) {
        for (Account a : accounts.values()) {
            if (a.id == id) {
                return a;
            }
        }
        return null;
    }
}
