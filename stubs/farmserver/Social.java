/*
 * The stand-in server's social part: rankings, the kingdom ("Vương quốc láng giềng") lists, which
 * are the accounts one has befriended ("kết nghĩa"), the search, invites and their answers, private
 * chat and each account's diary ("Nhật ký"). Pushes to another account go to the session of its last
 * login, or wait until it next enters its own kingdom (which every login does). Registered by one
 * line in FarmServer's constructor, after its own handlers.
 */
package farmserver;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Social {

    // request types, as in unnamed.NetworkSender
    static final int RANKING_REQUEST = 11, VILLAGES_REQUEST = 6, SEARCH = 15, INVITE = 16, REMOVE = 17,
            JOURNAL_REQUEST = 39, CHAT_SEND = 43, ANSWER = 44;
    // reply types, as in messageHandler.MessageHandler
    static final int RANKING = 12, VILLAGES = 13, SEARCH_RESULTS = 14, CHAT = 38, JOURNAL = 39,
            FRIEND_INVITE = 41, FRIEND_ANSWER = 42;
    static final int LIST_SIZE = 20;

    private final FarmServer server;
    private final Map<Integer, List<Object[]>> waiting = new HashMap<Integer, List<Object[]>>();
    // account id -> ids of the accounts it befriended / that invited it
    private final Map<Integer, Set<Integer>> friends = new HashMap<Integer, Set<Integer>>();
    private final Map<Integer, Set<Integer>> invites = new HashMap<Integer, Set<Integer>>();
    private final Map<Integer, List<String>> diaries = new HashMap<Integer, List<String>>();

    Social(FarmServer server) {
        this.server = server;
        server.on(FarmServer.KINGDOM_REQUEST, this::kingdom);
        server.on(RANKING_REQUEST, this::ranking);
        server.on(VILLAGES_REQUEST, this::villages);
        server.on(SEARCH, this::search);
        server.on(INVITE, this::invite);
        server.on(ANSWER, this::answer);
        server.on(REMOVE, this::remove);
        server.on(CHAT_SEND, this::chat);
        server.on(JOURNAL_REQUEST, this::journal);
    }

    static <K> Set<Integer> set(Map<K, Set<Integer>> map, K key) {
        Set<Integer> set = map.get(key);
        if (set == null) {
            map.put(key, set = new LinkedHashSet<Integer>());
        }
        return set;
    }

    void note(FarmServer.Account a, String text) {
        List<String> diary = diaries.get(a.id);
        if (diary == null) {
            diaries.put(a.id, diary = new ArrayList<String>());
        }
        diary.add(text);
    }

    // Sends to the account's session, or keeps it until it next enters its kingdom.
    void push(FarmServer.Account a, int type, FarmServer.Body body) {
        FarmServer.Session s = a.session;
        if (s != null && !s.socket.isClosed()) {
            try {
                s.send(type, body);
                return;
            } catch (IOException e) {
            }
        }
        List<Object[]> list = waiting.get(a.id);
        if (list == null) {
            waiting.put(a.id, list = new ArrayList<Object[]>());
        }
        list.add(new Object[]{type, body});
    }

    // Entering one's own kingdom delivers what waited; entering another's goes into its diary.
    void kingdom(FarmServer.Session s, DataInputStream in) throws IOException {
        in.mark(4);
        FarmServer.Account target = server.byId(in.readInt());
        in.reset();
        server.kingdom(s, in);
        if (s.account == null || target == null) {
            return;
        }
        if (target != s.account) {
            note(target, s.account.displayName + " đã thăm vương quốc của bạn");
        } else if (waiting.containsKey(target.id)) {
            for (Object[] p : waiting.remove(target.id)) {
                s.send((Integer) p[0], (FarmServer.Body) p[1]);
            }
        }
    }

    void sendPlayers(FarmServer.Session s, int type, List<FarmServer.Account> list) throws IOException {
        s.send(type, o -> {
            o.writeShort(list.size());
            for (FarmServer.Account a : list) {
                FarmServer.writePlayer(o, a);
            }
        });
    }

    // 0 Cấp độ (level, then experience), 1 Thông thái (experience), 2 Giàu có (coin), 3 Phú ông (ruby).
    void ranking(FarmServer.Session s, DataInputStream in) throws IOException {
        short mode = in.readShort();
        List<FarmServer.Account> list = new ArrayList<FarmServer.Account>(server.accounts.values());
        Comparator<FarmServer.Account> by = mode == 0 ? Comparator.comparingInt((FarmServer.Account a) -> a.level)
                .thenComparingInt(a -> a.exp)
                : mode == 1 ? Comparator.comparingInt((FarmServer.Account a) -> a.exp)
                : mode == 2 ? Comparator.comparingInt((FarmServer.Account a) -> a.coin)
                : Comparator.comparingInt((FarmServer.Account a) -> a.ruby);
        Collections.sort(list, Collections.reverseOrder(by.thenComparingInt(a -> -a.id)));
        sendPlayers(s, RANKING, list.subList(0, Math.min(LIST_SIZE, list.size())));
    }

    void villages(FarmServer.Session s, DataInputStream in) throws IOException {
        List<FarmServer.Account> list = new ArrayList<FarmServer.Account>();
        if (s.account != null) {
            for (int id : set(friends, s.account.id)) {
                list.add(server.byId(id));
            }
        }
        sendPlayers(s, VILLAGES, list);
    }

    // Name contains the text (any when empty), at least the level and coin given (0 = any), the gender.
    void search(FarmServer.Session s, DataInputStream in) throws IOException {
        in.readByte();
        String name = in.readUTF().trim().toLowerCase();
        short level = in.readShort(), coin = in.readShort();
        byte gender = (byte) (in.readByte() == 1 ? 0 : 1);
        List<FarmServer.Account> list = new ArrayList<FarmServer.Account>();
        for (FarmServer.Account a : server.accounts.values()) {
            if (a != s.account && a.displayName.toLowerCase().contains(name) && a.level >= level && a.coin >= coin
                    && a.gender == gender && list.size() < LIST_SIZE) {
                list.add(a);
            }
        }
        list.sort(Comparator.comparingInt(a -> a.id));
        sendPlayers(s, SEARCH_RESULTS, list);
    }

    void invite(FarmServer.Session s, DataInputStream in) throws IOException {
        FarmServer.Account me = s.account, other = server.byId(in.readInt());
        if (me == null || other == null || other == me || set(friends, me.id).contains(other.id)) {
            return;
        }
        set(invites, other.id).add(me.id);
        note(me, "Bạn đã mời " + other.displayName + " kết nghĩa");
        note(other, me.displayName + " mời bạn kết nghĩa");
        push(other, FRIEND_INVITE, o -> FarmServer.writePlayer(o, me));
    }

    void answer(FarmServer.Session s, DataInputStream in) throws IOException {
        FarmServer.Account me = s.account, inviter = server.byId(in.readInt());
        boolean yes = in.readBoolean();
        if (me == null || inviter == null || !set(invites, me.id).remove(inviter.id)) {
            return;
        }
        if (yes) {
            set(friends, me.id).add(inviter.id);
            set(friends, inviter.id).add(me.id);
            note(me, "Bạn đã kết nghĩa với " + inviter.displayName);
            note(inviter, me.displayName + " đã nhận lời kết nghĩa");
        } else {
            note(inviter, me.displayName + " không đồng ý kết nghĩa");
        }
        push(inviter, FRIEND_ANSWER, o -> {
            FarmServer.writePlayer(o, me);
            o.writeBoolean(yes);
        });
    }

    void remove(FarmServer.Session s, DataInputStream in) throws IOException {
        FarmServer.Account me = s.account, other = server.byId(in.readInt());
        if (me != null && other != null && set(friends, me.id).remove(other.id)) {
            set(friends, other.id).remove(me.id);
            note(me, "Bạn đã xóa vương quốc " + other.displayName);
        }
    }

    void chat(FarmServer.Session s, DataInputStream in) throws IOException {
        FarmServer.Account me = s.account, other = server.byId(in.readInt());
        String text = in.readUTF();
        if (me != null && other != null) {
            push(other, CHAT, o -> {
                o.writeInt(me.id);
                o.writeUTF(me.displayName);
                o.writeUTF(text);
                o.writeUTF(me.status);
            });
        }
    }

    // The newest first.
    void journal(FarmServer.Session s, DataInputStream in) throws IOException {
        List<String> diary = s.account == null ? null : diaries.get(s.account.id);
        List<String> list = diary == null ? new ArrayList<String>() : new ArrayList<String>(diary);
        Collections.reverse(list);
        s.send(JOURNAL, o -> {
            o.writeShort(list.size());
            for (String text : list) {
                o.writeUTF(text);
            }
        });
    }
}
