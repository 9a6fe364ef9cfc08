/*
 * The stand-in server's gardens (part of the stand-in for the game's server): each account's
 * plots (pot, flower growing by the clock, water, coins dropped while it grows, pests), its
 * decorations, its cloud levels (rows of six plots; the decorations have one row fewer) and its
 * birds (the birds in its stock, hungry until fed, dropping manure when fed). Every request is
 * answered from that state with the coins, ruby and experience it changes. Times are in minutes,
 * as the client counts them: a flower ripens growTime minutes after planting (less what the
 * fertilizer took off) and withers RIPE minutes later; it drops a coin heap every harvestInterval
 * minutes from half its growing time on (at most MAX_HEAPS), in the minutes the client drops them;
 * a pest of the flower's kind comes at half time, until a bird has caught it.
 */
package farmserver;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class Garden {

    // request types, as in unnamed.NetworkSender
    static final int FARM = 14, OPEN_CLOUD = 25, PLACE_POT = 27, STORE_POT = 28, PLANT = 29, FERTILIZE = 30,
            PLACE_TOY = 31, MOVE_PLOT = 32, MOVE_TOY = 33, HARVEST = 34, PICK_COINS = 35, WATER = 37,
            CATCH_WORMS = 38, UPGRADE_POT = 42, COLLECT_MANURE = 52, FEED_BIRD = 53, HARVEST_ALL = 64,
            WATER_ALL = 65, PICK_ALL = 66;
    // reply types, as in messageHandler.MessageHandler
    static final int GARDEN = 19, PLOT_ITEM = 20, TOY_ITEM = 21, PLOT_FLOWER = 22, MOVED = 23, ITEM_APPLIED = 24,
            CROP_COLLECTED = 25, COINS_PICKED = 26, POT_UPGRADE = 27, PLOT_FLAG_CLEARED = 28, ANIMAL_FED = 29,
            FLOWER_REWARD = 30, CLOUD = 31, PLOTS_READY = 35, GRANT = 44;

    static final int RIPE = 2880, MAX_HEAPS = 5, CLOUD_PRICE = 500, BULK_RUBY = 1, FOOD_FOR_UPGRADE = 1;

    public static final class Plot {
        public int pot = -1, flower = -1, picked;
        /** When the flower was planted (ms), moved back by watering and fertilizer. */
        public long planted;
        public boolean dry, caught;
    }

    public static final class Bird {
        public boolean hungry = true;
        public int manure;
    }

    /** One account's garden. A new account also gets a few pots and seeds in stock. */
    public static final class Yard {
        public Plot[] plots = new Plot[12];
        public int[] toys = new int[6];
        public final Map<Integer, Bird> birds = new HashMap<Integer, Bird>();

        public Yard(FarmServer.Account account) {
            for (int i = 0; i < plots.length; ++i) {
                plots[i] = new Plot();
            }
            java.util.Arrays.fill(toys, -1);
            account.stock.put(1 << 16 | 1, 3);
            account.stock.put(0 << 16 | 1, 3);
        }

        Bird bird(int id) {
            Bird bird = birds.get(id);
            if (bird == null) {
                birds.put(id, bird = new Bird());
            }
            return bird;
        }
    }

    private final FarmServer server;

    Garden(FarmServer server) {
        this.server = server;
        server.on(FARM, this::garden);
        server.on(PLACE_POT, this::placePot);
        server.on(STORE_POT, this::storePot);
        server.on(PLANT, this::plant);
        server.on(FERTILIZE, this::fertilize);
        server.on(PLACE_TOY, this::placeToy);
        server.on(MOVE_PLOT, this::movePlot);
        server.on(MOVE_TOY, this::moveToy);
        server.on(HARVEST, this::harvest);
        server.on(PICK_COINS, this::pickCoins);
        server.on(WATER, this::water);
        server.on(CATCH_WORMS, this::catchWorms);
        server.on(UPGRADE_POT, this::upgradePot);
        server.on(OPEN_CLOUD, this::openCloud);
        server.on(FEED_BIRD, this::feedBird);
        server.on(COLLECT_MANURE, this::collectManure);
        server.on(HARVEST_ALL, this::harvestAll);
        server.on(WATER_ALL, this::waterAll);
        server.on(PICK_ALL, this::pickAll);
    }

    // --- the clock and the catalog ---

    static int growTime(int flower) {
        return 4 * flower;
    }

    static int interval(int flower) {
        return flower;
    }

    /** Minutes since planting. */
    static int age(Plot p) {
        return (int) ((System.currentTimeMillis() - p.planted) / 60000);
    }

    static boolean ripe(Plot p) {
        int age = age(p);
        return p.flower != -1 && age >= growTime(p.flower) && age < growTime(p.flower) + RIPE;
    }

    static boolean withered(Plot p) {
        return p.flower != -1 && age(p) >= growTime(p.flower) + RIPE;
    }

    /** Coin heaps dropped and not yet picked; the client counts a minute at planting already. */
    static int heaps(Plot p) {
        if (p.flower == -1 || withered(p)) {
            return 0;
        }
        int since = Math.min(age(p) + 1, growTime(p.flower)) - (growTime(p.flower) + 1) / 2;
        return since < 0 ? 0 : Math.min(MAX_HEAPS, since / interval(p.flower)) - p.picked;
    }

    static int pest(Plot p) {
        return p.flower != -1 && !p.caught && !ripe(p) && !withered(p) && age(p) >= growTime(p.flower) / 2 ? p.flower : -1;
    }

    public static int count(FarmServer.Account a, int kind, int id) {
        Integer n = a.stock.get(kind << 16 | id);
        return n == null ? 0 : n;
    }

    static void addStock(FarmServer.Account a, int kind, int id, int n) {
        int left = count(a, kind, id) + n;
        if (left > 0) {
            a.stock.put(kind << 16 | id, left);
        } else {
            a.stock.remove(kind << 16 | id);
        }
    }

    static void addExp(FarmServer.Account a, int exp) {
        a.exp += exp;
        while (a.exp >= a.level * a.level * 100) {
            ++a.level;
        }
    }

    /** The garden a request is about: the viewed one (ownerId), else one's own. */
    Yard yard(FarmServer.Session s, int ownerId) {
        FarmServer.Account owner = server.byId(ownerId);
        return owner == null ? null : owner.garden;
    }

    static boolean valid(Yard y, int plot) {
        return plot >= 0 && plot < y.plots.length;
    }

    // --- J15: the garden, one's own or a visited one ---

    void garden(FarmServer.Session s, DataInputStream in) throws IOException {
        FarmServer.Account owner = server.byId(in.readInt());
        if (owner == null) {
            s.message("Không có Vương quốc");
            return;
        }
        Yard y = owner.garden;
        s.send(GARDEN, o -> {
            o.writeShort(y.plots.length);
            for (Plot p : y.plots) {
                o.writeShort(p.pot);
                o.writeShort(p.flower);
                o.writeShort(p.flower == -1 ? 0 : Math.max(-32768, growTime(p.flower) - age(p)));
                o.writeBoolean(p.dry);
                o.writeShort(heaps(p));
                o.writeShort(pest(p));
            }
            int birds = 0;
            for (Integer key : owner.stock.keySet()) {
                birds += key >> 16 == 2 ? 1 : 0;
            }
            o.writeShort(birds);
            for (Integer key : owner.stock.keySet()) {
                if (key >> 16 == 2) {
                    o.writeByte(key & 0xffff);
                    o.writeBoolean(y.bird(key & 0xffff).hungry);
                    o.writeShort(y.bird(key & 0xffff).manure);
                }
            }
            o.writeShort(y.toys.length);
            for (int toy : y.toys) {
                o.writeShort(toy);
            }
        });
    }

    // --- J16 / J26: a pot in a slot, and back to the warehouse ---

    void placePot(FarmServer.Session s, DataInputStream in) throws IOException {
        short plot = in.readShort(), pot = in.readShort();
        Yard y = s.account.garden;
        if (!valid(y, plot) || y.plots[plot].pot != -1) {
            s.message("Không đặt được chậu vào vị trí này");
        } else if (count(s.account, 1, pot) <= 0) {
            s.message("Vui lòng mua tại cửa hàng");
        } else {
            addStock(s.account, 1, pot, -1);
            y.plots[plot].pot = pot;
            s.send(PLOT_ITEM, o -> {
                o.writeShort(plot);
                o.writeShort(pot);
            });
        }
    }

    void storePot(FarmServer.Session s, DataInputStream in) throws IOException {
        short plot = in.readShort();
        in.readShort();
        Yard y = s.account.garden;
        if (!valid(y, plot) || y.plots[plot].pot == -1) {
            s.message("Không có chậu");
        } else if (y.plots[plot].flower != -1) {
            s.message("Chậu đang có cây, không cất được");
        } else {
            addStock(s.account, 1, y.plots[plot].pot, 1);
            y.plots[plot].pot = -1;
            s.send(PLOT_ITEM, o -> {
                o.writeShort(plot);
                o.writeShort(-1);
            });
        }
    }

    // --- J17 / J23: plant a flower; -1 clears a withered plant or destroys a growing one ---

    void plant(FarmServer.Session s, DataInputStream in) throws IOException {
        short plot = in.readShort(), flower = in.readShort();
        Yard y = s.account.garden;
        if (!valid(y, plot)) {
            s.message("Có lỗi xảy ra");
            return;
        }
        Plot p = y.plots[plot];
        if (flower == -1) {
            p.flower = -1;
            return;
        }
        if (p.pot == -1 || p.flower != -1) {
            s.message("Không trồng được vào chậu này");
        } else if (count(s.account, 0, flower) <= 0) {
            s.message("Vui lòng mua tại cửa hàng");
        } else {
            addStock(s.account, 0, flower, -1);
            p.flower = flower;
            p.planted = System.currentTimeMillis();
            p.dry = true;
            p.picked = 0;
            p.caught = false;
            s.send(PLOT_FLOWER, o -> {
                o.writeShort(plot);
                o.writeShort(flower);
                o.writeShort(growTime(flower));
            });
        }
    }

    // --- J18: water (a dry plant grows on; nothing to answer) ---

    void water(FarmServer.Session s, DataInputStream in) throws IOException {
        Yard y = yard(s, in.readInt());
        short plot = in.readShort();
        if (y != null && valid(y, plot)) {
            y.plots[plot].dry = false;
        }
    }

    // --- J19: fertilizer takes tier minutes off the growing time ---

    void fertilize(FarmServer.Session s, DataInputStream in) throws IOException {
        short plot = in.readShort(), fertilizer = in.readShort();
        Yard y = s.account.garden;
        if (!valid(y, plot) || y.plots[plot].flower == -1 || ripe(y.plots[plot]) || withered(y.plots[plot])) {
            s.message("Không bón phân được cho cây này");
        } else if (count(s.account, 5, fertilizer) <= 0) {
            s.message("Vui lòng mua tại cửa hàng");
        } else {
            Plot p = y.plots[plot];
            addStock(s.account, 5, fertilizer, -1);
            p.planted -= 60000L * fertilizer;
            s.send(ITEM_APPLIED, o -> {
                o.writeShort(plot);
                o.writeShort(growTime(p.flower));
                o.writeShort(Math.min(age(p), growTime(p.flower)));
                o.writeShort(fertilizer);
            });
        }
    }

    // --- J20: harvest a ripe flower: twice its seed's price in coins, 10 exp a level of it ---

    void harvest(FarmServer.Session s, DataInputStream in) throws IOException {
        short plot = in.readShort();
        Yard y = s.account.garden;
        if (!valid(y, plot) || !ripe(y.plots[plot])) {
            s.message("Chưa đến thời kỳ thu hoạch");
            return;
        }
        collect(s, y, plot);
    }

    private void collect(FarmServer.Session s, Yard y, int plot) throws IOException {
        Plot p = y.plots[plot];
        int coins = 2 * Catalog.coin(0, p.flower - 1), exp = 10 * p.flower;
        p.flower = -1;
        s.account.coin += coins;
        addExp(s.account, exp);
        s.send(CROP_COLLECTED, o -> {
            o.writeShort(plot);
            o.writeInt(coins);
            o.writeInt(exp);
            o.writeInt(exp);
        });
    }

    // --- J21: pick the coins a flower dropped, in one's own garden or a friend's (stealing) ---

    void pickCoins(FarmServer.Session s, DataInputStream in) throws IOException {
        Yard y = yard(s, in.readInt());
        short plot = in.readShort();
        if (y == null || !valid(y, plot)) {
            s.message("Có lỗi xảy ra");
            return;
        }
        pick(s, y, plot);
    }

    private int pick(FarmServer.Session s, Yard y, int plot) throws IOException {
        Plot p = y.plots[plot];
        int heaps = heaps(p);
        int coins = heaps * Catalog.coin(0, Math.max(p.flower, 1) - 1) / 5;
        p.picked += heaps;
        s.account.coin += coins;
        s.send(COINS_PICKED, o -> {
            o.writeShort(plot);
            o.writeInt(coins);
        });
        return coins;
    }

    // --- J22: a bird of the pest's kind catches it; the worm goes to the stock as bird food ---

    void catchWorms(FarmServer.Session s, DataInputStream in) throws IOException {
        Yard y = yard(s, in.readInt());
        short plot = in.readShort();
        int pest = y == null || !valid(y, plot) ? -1 : pest(y.plots[plot]);
        if (pest == -1) {
            s.message("Cây không có sâu");
            return;
        }
        y.plots[plot].caught = true;
        addStock(s.account, 4, pest, 1);
        addExp(s.account, 1);
        s.send(PLOT_FLAG_CLEARED, o -> {
            o.writeShort(plot);
            o.writeShort(pest);
        });
    }

    // --- J24: move a pot or a decoration to an empty slot ---

    void movePlot(FarmServer.Session s, DataInputStream in) throws IOException {
        short from = in.readShort(), to = in.readShort();
        Plot[] plots = s.account.garden.plots;
        if (from < 0 || to < 0 || from >= plots.length || to >= plots.length || plots[to].pot != -1) {
            s.message("Không di chuyển được đến vị trí này");
            return;
        }
        Plot p = plots[to];
        plots[to] = plots[from];
        plots[from] = p;
        s.send(MOVED, o -> {
            o.writeInt(1);
            o.writeShort(to);
        });
    }

    void moveToy(FarmServer.Session s, DataInputStream in) throws IOException {
        short from = in.readShort(), to = in.readShort();
        int[] toys = s.account.garden.toys;
        if (from < 0 || to < 0 || from >= toys.length || to >= toys.length || toys[to] != -1) {
            s.message("Không di chuyển được đến vị trí này");
            return;
        }
        toys[to] = toys[from];
        toys[from] = -1;
        s.send(MOVED, o -> {
            o.writeInt(3);
            o.writeShort(to);
        });
    }

    // --- J25: a pot of the next level, for its coin price and one food ---

    void upgradePot(FarmServer.Session s, DataInputStream in) throws IOException {
        byte step = in.readByte();
        short plot = in.readShort();
        Yard y = s.account.garden;
        if (!valid(y, plot) || y.plots[plot].pot == -1) {
            s.message("Không có chậu");
            return;
        }
        int pot = y.plots[plot].pot + 1, price = Catalog.coin(1, pot - 1);
        if (pot > FarmServer.ITEMS) {
            s.message("Chậu đã ở cấp cao nhất");
            return;
        }
        if (step == 1) {
            if (s.account.coin < price || count(s.account, 4, FOOD_FOR_UPGRADE) < 1) {
                s.message("Không đủ Coin hoặc thức ăn để nâng cấp");
                return;
            }
            s.account.coin -= price;
            addStock(s.account, 4, FOOD_FOR_UPGRADE, -1);
            y.plots[plot].pot = pot;
        }
        s.send(POT_UPGRADE, o -> {
            o.writeByte(step);
            o.writeShort(plot);
            o.writeShort(pot);
            o.writeInt(price);
            o.writeShort(FOOD_FOR_UPGRADE);
            o.writeShort(1);
        });
    }

    // --- J27 / J26: a decoration in an upper slot, and back to the warehouse ---

    void placeToy(FarmServer.Session s, DataInputStream in) throws IOException {
        short slot = in.readShort(), toy = in.readShort();
        int[] toys = s.account.garden.toys;
        if (slot < 0 || slot >= toys.length || (toy == -1) == (toys[slot] == -1)) {
            s.message("Có lỗi xảy ra");
            return;
        }
        if (toy == -1) {
            addStock(s.account, 3, toys[slot], 1);
        } else if (count(s.account, 3, toy) <= 0) {
            s.message("Vui lòng mua tại cửa hàng");
            return;
        } else {
            addStock(s.account, 3, toy, -1);
        }
        toys[slot] = toy;
        s.send(TOY_ITEM, o -> {
            o.writeShort(slot);
            o.writeShort(toy);
        });
    }

    // --- J29: a new cloud level: the price first, then (confirmed) a new row of plots and slots ---

    void openCloud(FarmServer.Session s, DataInputStream in) throws IOException {
        byte confirm = in.readByte();
        Yard y = s.account.garden;
        int price = CLOUD_PRICE * (y.plots.length / 6);
        if (confirm == 0) {
            s.send(CLOUD, o -> {
                o.writeInt(0);
                o.writeInt(price);
            });
        } else if (s.account.coin < price) {
            s.message("Không đủ tiền");
        } else {
            s.account.coin -= price;
            Plot[] plots = java.util.Arrays.copyOf(y.plots, y.plots.length + 6);
            for (int i = y.plots.length; i < plots.length; ++i) {
                plots[i] = new Plot();
            }
            int[] toys = java.util.Arrays.copyOf(y.toys, y.toys.length + 6);
            java.util.Arrays.fill(toys, y.toys.length, toys.length, -1);
            y.plots = plots;
            y.toys = toys;
            s.send(CLOUD, o -> {
                o.writeInt(1);
                o.writeInt(price);
            });
        }
    }

    // --- J30: birds eat the worms of their kind, then drop manure (fertilizer of the bird's kind) ---

    void feedBird(FarmServer.Session s, DataInputStream in) throws IOException {
        short id = in.readShort();
        if (count(s.account, 2, id) <= 0) {
            s.message("Có lỗi xảy ra");
            return;
        }
        Bird bird = s.account.garden.bird(id);
        if (!bird.hungry) {
            s.message("Chim đã no");
        } else if (count(s.account, 4, id) <= 0) {
            s.message("Không có thức ăn, hãy bắt sâu hoặc mua tại cửa hàng");
        } else {
            addStock(s.account, 4, id, -1);
            bird.hungry = false;
            bird.manure++;
            addExp(s.account, 5);
            s.send(ANIMAL_FED, o -> {
                o.writeShort(id);
                o.writeShort(2);
                o.writeInt(5);
                o.writeShort(5);
            });
        }
    }

    void collectManure(FarmServer.Session s, DataInputStream in) throws IOException {
        short id = in.readShort();
        Bird bird = s.account.garden.bird(id);
        if (count(s.account, 2, id) <= 0 || bird.manure == 0) {
            s.message("Chưa có phân");
            return;
        }
        int amount = bird.manure;
        bird.manure = 0;
        bird.hungry = true;
        addStock(s.account, 5, id, amount);
        addExp(s.account, amount);
        s.send(FLOWER_REWARD, o -> {
            o.writeShort(id);
            o.writeShort(2);
            o.writeInt(amount);
            o.writeInt(amount);
            o.writeShort(amount);
        });
    }

    // --- J28: "Hàng Loạt", each 1 Ruby ---

    private boolean payRuby(FarmServer.Session s) throws IOException {
        if (s.account.ruby < BULK_RUBY) {
            s.message("Không đủ Ruby");
            return false;
        }
        s.account.ruby -= BULK_RUBY;
        s.send(GRANT, o -> {
            o.writeInt(BULK_RUBY);
            o.writeShort(-1);
            o.writeShort(-1);
            o.writeInt(0);
        });
        return true;
    }

    void harvestAll(FarmServer.Session s, DataInputStream in) throws IOException {
        Yard y = s.account.garden;
        if (payRuby(s)) {
            for (int i = 0; i < y.plots.length; ++i) {
                if (ripe(y.plots[i])) {
                    collect(s, y, i);
                }
            }
        }
    }

    void waterAll(FarmServer.Session s, DataInputStream in) throws IOException {
        Yard y = s.account.garden;
        if (payRuby(s)) {
            for (Plot p : y.plots) {
                p.dry = false;
            }
            s.send(PLOTS_READY, o -> { });
        }
    }

    void pickAll(FarmServer.Session s, DataInputStream in) throws IOException {
        Yard y = s.account.garden;
        if (payRuby(s)) {
            for (int i = 0; i < y.plots.length; ++i) {
                if (heaps(y.plots[i]) > 0) {
                    pick(s, y, i);
                }
            }
        }
    }
}
