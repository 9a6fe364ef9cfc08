/*
 * The stand-in server's playground (part of the stand-in for the game's server): fishing and the
 * lottery "Quay số".
 * Fishing: a cast with a bait (food) the account owns uses the bait up and catches, or misses, a
 * fish of the catalog: bait i draws one of fish 1..i or nothing, each alike; the fish is stocked.
 * Lottery: two draws; each spin of the day costs the fee of its try (FEES), draws a lucky number of
 * the draw's digits and keeps it; the details list the fees and the account's lucky numbers.
 */
package farmserver;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class Play {

    // request types, as in unnamed.NetworkSender
    static final int SPIN = 21, FISH = 48, LOTTERY_LIST = 49, LOTTERY_DETAILS = 50;
    // reply types, as in messageHandler.MessageHandler
    static final int FISHING = 60, DETAILS = 61, DRAWS = 62, SPUN = 63;

    static final int FOOD = 4, CAUGHT = 8;
    static final String[] DRAWS_NAMES = {"Số 2 chữ số", "Số 3 chữ số"};
    // Coin and Ruby fee of the first, second... spin
    static final int[][] FEES = {{100, 0}, {200, 0}, {300, 1}};

    final Random random = new Random();
    // account id -> lucky numbers drawn
    final Map<Integer, List<String>> numbers = new HashMap<Integer, List<String>>();

    Play(FarmServer server) {
        server.on(FISH, this::fish);
        server.on(LOTTERY_LIST, this::draws);
        server.on(LOTTERY_DETAILS, this::details);
        server.on(SPIN, this::spin);
    }

    static int count(FarmServer.Account a, int kind, int id) {
        Integer n = a.stock.get(kind << 16 | id);
        return n == null ? 0 : n;
    }

    static void add(FarmServer.Account a, int kind, int id, int n) {
        int left = count(a, kind, id) + n;
        if (left > 0) {
            a.stock.put(kind << 16 | id, left);
        } else {
            a.stock.remove(kind << 16 | id);
        }
    }

    void fish(FarmServer.Session s, DataInputStream in) throws IOException {
        byte bait = in.readByte();
        if (count(s.account, FOOD, bait) == 0) {
            s.message("Vui lòng mua tại cửa hàng");
            return;
        }
        add(s.account, FOOD, bait, -1);
        int fish = random.nextInt(Math.min(bait, FarmServer.ITEMS) + 1);
        if (fish == 0) {
            fish = -1;
        } else {
            add(s.account, CAUGHT, fish, 1);
        }
        int caught = fish;
        s.send(FISHING, o -> {
            o.writeByte(bait);
            o.writeByte(caught);
        });
    }

    List<String> numbers(FarmServer.Account a) {
        List<String> list = numbers.get(a.id);
        if (list == null) {
            numbers.put(a.id, list = new ArrayList<String>());
        }
        return list;
    }

    void draws(FarmServer.Session s, DataInputStream in) throws IOException {
        s.send(DRAWS, o -> {
            o.writeShort(DRAWS_NAMES.length);
            for (int d = 0; d < DRAWS_NAMES.length; ++d) {
                o.writeUTF(DRAWS_NAMES[d]);
                o.writeByte(d);
            }
        });
    }

    void details(FarmServer.Session s, DataInputStream in) throws IOException {
        List<String> list = numbers(s.account);
        s.send(DETAILS, o -> {
            o.writeInt(FEES.length);
            for (int[] fee : FEES) {
                o.writeInt(fee[0]);
                o.writeInt(fee[1]);
            }
            o.writeUTF(list.isEmpty() ? "-" : String.join(", ", list));
        });
    }

    void spin(FarmServer.Session s, DataInputStream in) throws IOException {
        byte draw = in.readByte();
        FarmServer.Account a = s.account;
        List<String> list = numbers(a);
        if (draw < 0 || draw >= DRAWS_NAMES.length) {
            s.message("Không có số này");
        } else if (list.size() >= FEES.length) {
            s.message("Bạn đã hết lượt quay số hôm nay");
        } else if (a.coin < FEES[list.size()][0] || a.ruby < FEES[list.size()][1]) {
            s.message("Không đủ tiền");
        } else {
            int[] fee = FEES[list.size()];
            a.coin -= fee[0];
            a.ruby -= fee[1];
            int digits = draw + 2, n = random.nextInt((int) Math.pow(10, digits));
            String number = String.format("%0" + digits + "d", n);
            list.add(number);
            s.send(SPUN, o -> {
                o.writeInt(fee[0]);
                o.writeInt(fee[1]);
                o.writeUTF("Số may mắn của bạn: " + number);
            });
        }
    }
}
