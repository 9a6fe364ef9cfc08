/*
 * The stand-in server's animal pens and fish ponds (part of the stand-in for the game's server).
 * An account's pen holds the pets of its stock (kind 6): each is hungry FEED_HOURS after its last
 * meal, and a meal turns into one unit of produce (the pet type's fertilizer) BORN_HOURS later,
 * which the owner collects. Its pond has slots (three per licence, SLOTS at first) holding fish
 * from its stock (kind 8); a fish grows for its catalog time (minutes, as the client counts them),
 * needs one meal in each half of it, and is harvested once grown and fed twice. Every request is
 * answered from that state with the stock, coins, ruby and experience it changes. New accounts get
 * a few fish, food and pets.
 */
package farmserver;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class Pond {

    // request types, as in unnamed.NetworkSender
    static final int POND = 12, BARN = 13, EXPAND_POND = 26, PLACE_FISH = 45, FEED_FISH = 46, USE_ITEM = 47,
            COLLECT_PET = 55, FEED_PET = 56, HARVEST_FISH = 57;
    // reply types, as in messageHandler.MessageHandler
    static final int NO_MONEY = 34, PET_HARVEST = 51, PET_EXP = 52, VISITOR = 53, PEN = 54, FISH_PLACED = 55,
            FISH_FED = 56, FISH_HARVESTED = 57, POND_EXPANDED = 58, POND_SLOTS = 59;

    static final long HOUR = 3600000L, MINUTE = 60000L;
    static final int FEED_HOURS = 4, BORN_HOURS = 8, SLOTS = 6, LICENCE_RUBY = 5, FEED_EXP = 5, FISH_FOOD_EXP = 1;
    // the growthGoal of every fish in Catalog: a fish's growth is its meals times it
    static final int GROWTH_GOAL = 100;
    static final String VISIT_ONLY = "Bạn chỉ được ghé thăm.";

    public static final class Pet {
        public final int type;
        public final long key;
        /** When it last ate (ms); 0 = never. */
        public long fedAt;
        /** A meal not yet turned into produce. */
        public boolean digesting;
        public int produce;

        Pet(int type, long key) {
            this.type = type;
            this.key = key;
        }

        void settle(long now) {
            if (digesting && now - fedAt >= BORN_HOURS * HOUR) {
                digesting = false;
                produce++;
            }
        }

        boolean hungry(long now) {
            return now - fedAt >= FEED_HOURS * HOUR;
        }
    }

    public static final class Fish {
        public final int type;
        /** When it was released (ms). */
        public long placed;
        public int meals;

        public Fish(int type, long placed) {
            this.type = type;
            this.placed = placed;
        }

        int elapsed(long now) {
            return (int) ((now - placed) / MINUTE);
        }

        boolean hungry(long now) {
            return meals < (elapsed(now) * 2 >= growTime(type) ? 2 : 1);
        }

        boolean grown(long now) {
            return meals >= 2 && elapsed(now) >= growTime(type);
        }
    }

    public static final class Yard {
        public final List<Pet> pets = new ArrayList<Pet>();
        public Fish[] slots = new Fish[SLOTS];
        private long keys;

        public Yard(FarmServer.Account account) {
            account.stock.put(8 << 16 | 1, 3);
            account.stock.put(8 << 16 | 2, 1);
            account.stock.put(4 << 16 | 1, 6);
            account.stock.put(4 << 16 | 2, 2);
            account.stock.put(6 << 16 | 1, 1);
            account.stock.put(6 << 16 | 2, 1);
            for (int type = 1; type <= 2; ++type) {
                Pet pet = new Pet(type, ++keys);
                pet.produce = 1;
                pets.add(pet);
            }
        }

        // The pen holds as many pets of a type as the stock has (a bought pet comes hungry, a sold one leaves).
        List<Pet> pets(FarmServer.Account account, long now) {
            for (int type = 1; type <= FarmServer.ITEMS; ++type) {
                int n = Shop.count(account, 6, type);
                for (int i = pets.size() - 1; i >= 0; --i) {
                    if (pets.get(i).type == type && n-- <= 0) {
                        pets.remove(i);
                    }
                }
                for (; n > 0; --n) {
                    pets.add(new Pet(type, ++keys));
                }
            }
            for (Pet pet : pets) {
                pet.settle(now);
            }
            return pets;
        }

        Pet pet(int type, long key) {
            for (Pet pet : pets) {
                if (pet.type == type && pet.key == key) {
                    return pet;
                }
            }
            return null;
        }
    }

    // catalog values of a fish (as Catalog writes them)
    static int growTime(int type) {
        return 60 * type;
    }

    private final FarmServer server;
    /** The pond each connection looks at. */
    private final Map<FarmServer.Session, FarmServer.Account> viewing = new WeakHashMap<FarmServer.Session, FarmServer.Account>();

    Pond(FarmServer server) {
        this.server = server;
        server.on(BARN, this::pen);
        server.on(FEED_PET, this::feedPet);
        server.on(COLLECT_PET, this::collectPet);
        server.on(POND, this::pond);
        server.on(PLACE_FISH, this::placeFish);
        server.on(USE_ITEM, this::placeFish);
        server.on(FEED_FISH, this::feedFish);
        server.on(HARVEST_FISH, this::harvestFish);
        server.on(EXPAND_POND, this::expand);
    }

    void pen(FarmServer.Session s, DataInputStream in) throws IOException {
        FarmServer.Account owner = server.byId(in.readInt()), a = s.account;
        if (a == null || owner == null) {
            s.message("Không có Vương quốc");
            return;
        }
        long now = System.currentTimeMillis();
        List<Pet> pets = owner.pond.pets(owner, now);
        List<String> lines = new ArrayList<String>();
        for (Pet pet : pets) {
            if (pet.hungry(now) && !lines.contains("Đói meo rồi, cho ăn đi")) {
                lines.add("Đói meo rồi, cho ăn đi");
            }
            if (pet.produce > 0 && !lines.contains("Thu hoạch đi chủ nhân ơi")) {
                lines.add("Thu hoạch đi chủ nhân ơi");
            }
        }
        s.send(PEN, o -> {
            o.writeInt(owner.id);
            o.writeShort(pets.size());
            for (Pet pet : pets) {
                o.writeShort(pet.type);
                o.writeLong(pet.key);
                o.writeShort(pet.produce);
                o.writeBoolean(pet.hungry(now));
            }
            o.writeShort(lines.size());
            for (String line : lines) {
                o.writeUTF(line);
            }
        });
        FarmServer.Session home = owner.session;
        if (owner != a && home != null && home.account == owner && !home.socket.isClosed()) {
            home.send(VISITOR, o -> o.writeUTF(a.displayName));
        }
    }

    void feedPet(FarmServer.Session s, DataInputStream in) throws IOException {
        short type = in.readShort();
        long key = in.readLong(), now = System.currentTimeMillis();
        FarmServer.Account a = s.account;
        Pet pet = a == null ? null : a.pond.pet(type, key);
        if (pet == null) {
            s.message("Không có vật nuôi này");
        } else if (!pet.hungry(now)) {
            s.message("Vật nuôi còn no");
        } else if (Shop.count(a, 4, type) < 1) {
            s.message("Không có " + Shop.name(4, type) + " cho vật nuôi này");
        } else {
            pet.settle(now);
            pet.fedAt = now;
            pet.digesting = true;
            Shop.add(a, 4, type, -1);
            a.exp += FEED_EXP;
            s.send(PET_EXP, o -> {
                o.writeShort(type);
                o.writeLong(key);
                o.writeShort(FEED_EXP);
            });
        }
    }

    void collectPet(FarmServer.Session s, DataInputStream in) throws IOException {
        short type = in.readShort();
        long key = in.readLong();
        FarmServer.Account a = s.account;
        Pet pet = a == null ? null : a.pond.pet(type, key);
        if (pet != null) {
            pet.settle(System.currentTimeMillis());
        }
        if (pet == null) {
            s.message("Không có vật nuôi này");
        } else if (pet.produce == 0) {
            s.message("Chưa có sản phẩm để thu hoạch");
        } else {
            int amount = pet.produce, exp = 2 * amount;
            pet.produce = 0;
            Shop.add(a, 5, type, amount);
            a.exp += exp;
            s.send(PET_HARVEST, o -> {
                o.writeShort(type);
                o.writeLong(key);
                o.writeInt(amount);
                o.writeShort(exp);
            });
        }
    }

    void pond(FarmServer.Session s, DataInputStream in) throws IOException {
        FarmServer.Account owner = server.byId(in.readInt());
        if (s.account == null || owner == null) {
            s.message("Không có Vương quốc");
            return;
        }
        viewing.put(s, owner);
        long now = System.currentTimeMillis();
        Fish[] slots = owner.pond.slots;
        s.send(POND_SLOTS, o -> {
            o.writeShort(slots.length);
            for (Fish fish : slots) {
                o.writeShort(fish == null ? -1 : fish.type);
                if (fish != null) {
                    o.writeShort(Math.min(fish.elapsed(now), Short.MAX_VALUE));
                    o.writeShort(fish.meals * GROWTH_GOAL);
                }
            }
        });
    }

    // Releasing a fish of the stock into the first free slot, from the pond's list or the warehouse.
    void placeFish(FarmServer.Session s, DataInputStream in) throws IOException {
        short type = in.readShort();
        FarmServer.Account a = s.account;
        if (a == null || viewing.get(s) != a) {
            s.message(VISIT_ONLY);
            return;
        }
        Fish[] slots = a.pond.slots;
        int slot = 0;
        while (slot < slots.length && slots[slot] != null) {
            slot++;
        }
        if (Shop.count(a, 8, type) < 1) {
            s.message("Vui lòng mua tại cửa hàng");
        } else if (slot == slots.length) {
            s.message("Ao cá đã đầy. Hãy mở rộng ao cá");
        } else {
            slots[slot] = new Fish(type, System.currentTimeMillis());
            Shop.add(a, 8, type, -1);
            final int placed = slot;
            s.send(FISH_PLACED, o -> {
                o.writeShort(placed);
                o.writeShort(type);
                o.writeShort(0);
            });
        }
    }

    void feedFish(FarmServer.Session s, DataInputStream in) throws IOException {
        int owner = in.readInt();
        short slot = in.readShort(), food = in.readShort();
        FarmServer.Account a = s.account;
        long now = System.currentTimeMillis();
        if (a == null || owner != a.id) {
            s.message(VISIT_ONLY);
            return;
        }
        Fish fish = slot >= 0 && slot < a.pond.slots.length ? a.pond.slots[slot] : null;
        if (fish == null || !fish.hungry(now)) {
            s.message("Không có cá đói");
        } else if (Shop.count(a, 4, food) < 1) {
            s.message("Vui lòng mua tại cửa hàng");
        } else {
            fish.meals++;
            Shop.add(a, 4, food, -1);
            a.exp += FISH_FOOD_EXP;
            s.send(FISH_FED, o -> {
                o.writeShort(slot);
                o.writeInt(fish.elapsed(now));
                o.writeShort(food);
                o.writeShort(fish.meals * GROWTH_GOAL);
            });
        }
    }

    // A grown fish sells at its catalog price and gives its growth rate in experience.
    void harvestFish(FarmServer.Session s, DataInputStream in) throws IOException {
        int owner = in.readInt();
        short slot = in.readShort();
        FarmServer.Account a = s.account;
        if (a == null || owner != a.id) {
            s.message(VISIT_ONLY);
            return;
        }
        Fish fish = slot >= 0 && slot < a.pond.slots.length ? a.pond.slots[slot] : null;
        if (fish == null || !fish.grown(System.currentTimeMillis())) {
            s.message("Cá chưa lớn, chưa thu hoạch được");
        } else {
            int coins = Catalog.coin(8, fish.type - 1) / 2, exp = 10, weight = 500 * fish.type + 100 * fish.meals;
            a.pond.slots[slot] = null;
            a.coin += coins;
            a.exp += exp;
            s.send(FISH_HARVESTED, o -> {
                o.writeShort(slot);
                o.writeInt(coins);
                o.writeInt(exp);
                o.writeInt(weight);
            });
        }
    }

    // The next licence (three more slots) costs LICENCE_RUBY Ruby a licence already held: asked with 0, bought with 1.
    void expand(FarmServer.Session s, DataInputStream in) throws IOException {
        byte buy = in.readByte();
        FarmServer.Account a = s.account;
        if (a == null) {
            return;
        }
        Fish[] slots = a.pond.slots;
        int price = LICENCE_RUBY * (slots.length / 3 - 1);
        if (buy == 0) {
            s.send(POND_EXPANDED, o -> {
                o.writeInt(0);
                o.writeInt(price);
            });
        } else if (a.ruby < price) {
            s.send(NO_MONEY, o -> { });
        } else {
            a.ruby -= price;
            a.pond.slots = java.util.Arrays.copyOf(slots, slots.length + 3);
            s.send(POND_EXPANDED, o -> {
                o.writeInt(1);
                o.writeInt(price);
            });
        }
    }
}
