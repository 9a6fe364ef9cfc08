/*
 * The stand-in server's missions (part of the stand-in for the game's server). Each account goes
 * through MISSIONS in order and through the DAILY missions of the day. A goal is a number of items
 * of one kind gained in the account's stock since the mission was first shown (a daily one: since
 * it was accepted), so the garden, pond, fishing and shop requests that stock them make the
 * progress. Asking for the mission when its goal is reached finishes it and pays it (Coin, Ruby,
 * experience and its reward item); a daily mission must be accepted first (for its Coin price),
 * and "Cứu trợ" finishes an accepted one for its Ruby price.
 */
package farmserver;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

final class Missions {

    // request types, as in unnamed.NetworkSender
    static final int MISSION_REQUEST = 8, DAILY_REQUEST = 40, ACCEPT = 41, HELP = 54;
    // reply types, as in messageHandler.MessageHandler
    static final int MISSION = 46, DAILY = 47, DONE = 48, CLAIMED = 49;

    // goal kind, goal count, Coin, Ruby, experience, reward kind, reward id, reward count
    static final int[][] MISSIONS = {{8, 1, 100, 1, 100, 4, 1, 2}, {4, 3, 200, 2, 300, 4, 2, 1},
            {8, 3, 300, 3, 500, 4, 3, 1}};
    // the same, then the Coin price to accept it and the Ruby price of "Cứu trợ"
    static final int[][] DAILY_MISSIONS = {{8, 2, 100, 1, 50, 4, 1, 1, 50, 3}, {4, 2, 150, 1, 80, 4, 2, 1, 100, 5}};

    // account id -> {mission index, daily mission index, daily mission accepted (1), stock of the
    // mission's kind when it was first shown (-1: not yet), the same for the daily one when accepted}
    final Map<Integer, int[]> progress = new HashMap<Integer, int[]>();

    Missions(FarmServer server) {
        server.on(MISSION_REQUEST, this::mission);
        server.on(DAILY_REQUEST, this::daily);
        server.on(ACCEPT, this::accept);
        server.on(HELP, this::help);
    }

    int[] progress(FarmServer.Account a) {
        int[] p = progress.get(a.id);
        if (p == null) {
            progress.put(a.id, p = new int[] {0, 0, 0, -1, 0});
        }
        return p;
    }

    static int have(FarmServer.Account a, int kind) {
        int n = 0;
        for (Map.Entry<Integer, Integer> e : a.stock.entrySet()) {
            if (e.getKey() >> 16 == kind) {
                n += e.getValue();
            }
        }
        return n;
    }

    static void writeTask(DataOutputStream o, int[] m, int got) throws IOException {
        o.writeShort(1);
        o.writeUTF(FarmServer.CATEGORIES[m[0]] + ": " + Math.max(0, Math.min(got, m[1])) + "/" + m[1]);
    }

    static void writeReward(DataOutputStream o, int[] m) throws IOException {
        o.writeShort(1);
        o.writeByte(m[5]);
        o.writeShort(m[6]);
        o.writeShort(m[7]);
    }

    // Pays the mission, less the given Ruby, and shows it finished.
    static void finish(FarmServer.Session s, int number, int[] m, int rubyPaid) throws IOException {
        FarmServer.Account a = s.account;
        a.coin += m[2];
        a.ruby += m[3] - rubyPaid;
        a.exp += m[4];
        while (a.exp >= a.level * a.level * 100) {
            ++a.level;
        }
        Play.add(a, m[5], m[6], m[7]);
        s.send(DONE, o -> {
            o.writeShort(number);
            o.writeShort(m[2]);
            o.writeShort(m[3] - rubyPaid);
            o.writeShort(m[4]);
            writeReward(o, m);
            o.writeInt(m[4]);
        });
    }

    void mission(FarmServer.Session s, DataInputStream in) throws IOException {
        FarmServer.Account a = s.account;
        int[] p = progress(a);
        if (p[0] >= MISSIONS.length) {
            s.message("Bạn đã hoàn thành hết nhiệm vụ");
            return;
        }
        int[] m = MISSIONS[p[0]];
        if (p[3] < 0) {
            p[3] = have(a, m[0]);
        }
        int got = have(a, m[0]) - p[3];
        if (got >= m[1]) {
            p[3] = -1;
            finish(s, ++p[0], m, 0);
            return;
        }
        s.send(MISSION, o -> {
            o.writeShort(p[0] + 1);
            writeTask(o, m, got);
            o.writeShort(m[2]);
            o.writeShort(m[3]);
            o.writeShort(m[4]);
            writeReward(o, m);
        });
    }

    void daily(FarmServer.Session s, DataInputStream in) throws IOException {
        FarmServer.Account a = s.account;
        int[] p = progress(a);
        boolean over = p[1] >= DAILY_MISSIONS.length;
        int[] m = over ? new int[10] : DAILY_MISSIONS[p[1]];
        int got = p[2] == 1 ? have(a, m[0]) - p[4] : 0;
        if (!over && got >= m[1]) {
            p[1]++;
            p[2] = 0;
            finish(s, p[1], m, 0);
            return;
        }
        s.send(DAILY, o -> {
            o.writeByte(over ? -1 : p[1] + 1);
            o.writeInt(m[2]);
            o.writeInt(m[3]);
            o.writeInt(m[4]);
            o.writeInt(m[8]);
            o.writeInt(0);
            if (over) {
                o.writeShort(0);
            } else {
                writeReward(o, m);
            }
            o.writeBoolean(p[2] == 1);
            if (over) {
                o.writeShort(0);
            } else {
                writeTask(o, m, got);
            }
            o.writeInt(m[9]);
        });
    }

    void accept(FarmServer.Session s, DataInputStream in) throws IOException {
        FarmServer.Account a = s.account;
        int[] p = progress(a);
        if (p[1] >= DAILY_MISSIONS.length || p[2] == 1) {
            s.message("Bạn đã nhận nhiệm vụ rồi");
        } else if (a.coin < DAILY_MISSIONS[p[1]][8]) {
            s.message("Không đủ tiền");
        } else {
            int price = DAILY_MISSIONS[p[1]][8];
            a.coin -= price;
            p[2] = 1;
            p[4] = have(a, DAILY_MISSIONS[p[1]][0]);
            s.send(CLAIMED, o -> {
                o.writeInt(-price);
                o.writeInt(0);
            });
        }
    }

    void help(FarmServer.Session s, DataInputStream in) throws IOException {
        FarmServer.Account a = s.account;
        int[] p = progress(a);
        if (p[1] >= DAILY_MISSIONS.length || p[2] == 0) {
            s.message("Bạn chưa nhận nhiệm vụ");
        } else if (a.ruby < DAILY_MISSIONS[p[1]][9]) {
            s.message("Không đủ tiền");
        } else {
            int[] m = DAILY_MISSIONS[p[1]++];
            p[2] = 0;
            finish(s, p[1], m, m[9]);
        }
    }
}
