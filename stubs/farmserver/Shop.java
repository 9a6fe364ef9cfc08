/*
 * The stand-in server's economy (part of the stand-in for the game's server): buying from the
 * catalogs with Coin or Ruby, selling from the stock, gifts to another account and the top-up
 * list. Each purchase, sale and gift is checked against the account's coin, ruby and stock. Top-up
 * cards are refused, as billing always answers unpaid; nothing here adds money except a sale.
 */
package farmserver;

import java.io.DataInputStream;
import java.io.IOException;

final class Shop {

    // request types, as in unnamed.NetworkSender
    static final int TOP_UP_LIST = 36, TOP_UP_CARD = 18, BUY = 22, SELL = 23, SELL_PET = 24, GIFT_BY_NAME = 51;
    // reply types, as in messageHandler.MessageHandler
    static final int TOP_UP_OPTIONS = 15, ITEM_BOUGHT = 16, STOCK_SOLD = 17, PET_SOLD = 18, NO_MONEY = 34, GIFT = 43;

    // The top-up list: title, SMS number, SMS body (four characters) or card type, card line.
    static final String[][] TOP_UP = {
            {"SMS 15.000đ", "8769", "NAP1", ""},
            {"Thẻ Viettel", "", "0", "VT"},
            {"Thẻ Mobifone", "", "2", "VMS"}};

    private final FarmServer server;

    Shop(FarmServer server) {
        this.server = server;
        server.on(BUY, this::buy);
        server.on(SELL, this::sell);
        server.on(SELL_PET, this::sellPet);
        server.on(GIFT_BY_NAME, this::gift);
        server.on(TOP_UP_LIST, this::topUpList);
        server.on(TOP_UP_CARD, this::topUpCard);
    }

    static int key(int kind, int id) {
        return kind << 16 | id;
    }

    static int count(FarmServer.Account a, int kind, int id) {
        Integer n = a.stock.get(key(kind, id));
        return n == null ? 0 : n;
    }

    static void add(FarmServer.Account a, int kind, int id, int n) {
        int left = count(a, kind, id) + n;
        if (left > 0) {
            a.stock.put(key(kind, id), left);
        } else {
            a.stock.remove(key(kind, id));
        }
    }

    static String name(int kind, int id) {
        return FarmServer.CATEGORIES[kind] + " " + id;
    }

    static boolean exists(int kind, int id) {
        return kind >= 0 && kind < FarmServer.CATEGORIES.length && id >= 1 && id <= FarmServer.ITEMS;
    }

    // A sale pays half the Coin price.
    static int salePrice(int kind, int id) {
        return Catalog.coin(kind, id - 1) / 2;
    }

    void buy(FarmServer.Session s, DataInputStream in) throws IOException {
        byte kind = in.readByte();
        short id = in.readShort(), n = in.readShort();
        byte currency = in.readByte();
        FarmServer.Account a = s.account;
        if (a == null || !exists(kind, id) || n <= 0) {
            s.message("Vật phẩm không hợp lệ");
            return;
        }
        int unit = currency == 0 ? Catalog.coin(kind, id - 1) : Catalog.ruby(kind, id - 1);
        int price = unit * n;
        if (unit <= 0) {
            s.message("Vật phẩm này không bán bằng Ruby");
        } else if (a.level < id) {
            s.message("Bạn chưa đủ cấp độ để mua " + name(kind, id));
        } else if ((currency == 0 ? a.coin : a.ruby) < price) {
            s.send(NO_MONEY, o -> { });
        } else {
            if (currency == 0) {
                a.coin -= price;
            } else {
                a.ruby -= price;
            }
            add(a, kind, id, n);
            s.send(ITEM_BOUGHT, o -> {
                o.writeByte(kind);
                o.writeShort(id);
                o.writeShort(n);
                o.writeByte(currency);
                o.writeInt(price);
            });
        }
    }

    void sell(FarmServer.Session s, DataInputStream in) throws IOException {
        short n = in.readShort(), kind = in.readShort(), id = in.readShort();
        FarmServer.Account a = s.account;
        if (a == null || !exists(kind, id) || n <= 0 || count(a, kind, id) < n) {
            s.message("Không đủ số lượng");
            return;
        }
        int price = salePrice(kind, id) * n;
        add(a, kind, id, -n);
        a.coin += price;
        s.send(STOCK_SOLD, o -> {
            o.writeShort(kind);
            o.writeShort(id);
            o.writeShort(0);
            o.writeInt(price);
            o.writeShort(n);
        });
    }

    // A pet is sold one at a time, by its key; the reply names it by its id and key.
    void sellPet(FarmServer.Session s, DataInputStream in) throws IOException {
        short kind = in.readShort(), id = in.readShort();
        long key = in.readLong();
        FarmServer.Account a = s.account;
        if (a == null || !exists(kind, id) || count(a, kind, id) < 1) {
            s.message("Không đủ số lượng");
            return;
        }
        int price = salePrice(kind, id);
        add(a, kind, id, -1);
        a.coin += price;
        s.send(PET_SOLD, o -> {
            o.writeShort(id);
            o.writeLong(key);
            o.writeShort(0);
            o.writeInt(price);
        });
    }

    // The stock moves to the friend; he is told at once if he is online.
    void gift(FarmServer.Session s, DataInputStream in) throws IOException {
        String friend = in.readUTF();
        byte kind = in.readByte();
        short id = in.readShort();
        int n = in.readInt();
        FarmServer.Account a = s.account, to = null;
        for (FarmServer.Account b : server.accounts.values()) {
            if (b.name.equals(friend) || b.displayName.equals(friend)) {
                to = b;
            }
        }
        if (a == null || to == null || to == a) {
            s.message("Không tìm thấy vương quốc " + friend);
        } else if (!exists(kind, id) || n <= 0 || count(a, kind, id) < n) {
            s.message("Không đủ số lượng");
        } else {
            add(a, kind, id, -n);
            add(to, kind, id, n);
            s.send(STOCK_SOLD, o -> {
                o.writeShort(kind);
                o.writeShort(id);
                o.writeShort(0);
                o.writeInt(0);
                o.writeShort(n);
            });
            s.message("Đã gửi tặng " + n + " " + name(kind, id) + " đến " + to.displayName);
            if (to.session != null && to.session.account == to && !to.session.socket.isClosed()) {
                to.session.send(GIFT, o -> {
                    o.writeUTF(a.displayName);
                    o.writeByte(kind);
                    o.writeInt(n);
                    o.writeInt(id);
                });
            }
        }
    }

    void topUpList(FarmServer.Session s, DataInputStream in) throws IOException {
        s.send(TOP_UP_OPTIONS, o -> {
            o.writeShort(TOP_UP.length);
            for (String[] option : TOP_UP) {
                for (String text : option) {
                    o.writeUTF(text);
                }
            }
        });
    }

    // Billing answers unpaid: every card is refused.
    void topUpCard(FarmServer.Session s, DataInputStream in) throws IOException {
        String user = in.readUTF(), provider = in.readUTF(), serial = in.readUTF(), code = in.readUTF();
        s.message("Nạp thẻ không thành công: thẻ " + serial + " không hợp lệ");
    }
}
