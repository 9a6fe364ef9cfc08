/*
 * Keeps the game's item catalogs and the player's inventory in memory, and caches each catalog as
 * a persistent record through GameUtils.loadBytes and saveBytes. applyUpdates compares each
 * catalog's saved version record with the one the server announces. On a match it reloads the
 * cached list through a loadX method; on a mismatch it holds the new version in pendingTypes and
 * asks the server for the list. The reply arrives through the matching setX, which saves the list
 * and then the version, and counts pendingOps down until the kingdom request can be sent.
 * setImageList and setImage run the same countdown for images, and loadStocks, addStock and
 * removeStock keep the inventory vectors linked by id to their catalog definitions.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import main.NongTraiHoangCungMidlet;

/**
 * One shared instance is reached through getInstance. Catalog lists start null, so every findX
 * returns null until its list is loaded or set, while the inventory lists start as empty vectors
 * that the stock methods can use at once.
 */
public final class ItemDataStore {
    
    //  ---- Item master vectors (loaded from persistent store) -------------
    private Vector toys = null;         // toy definitions loaded from persistent store
    private Vector pots = null;         // flower-pot definitions
    private Vector fertilizers = null;  // fertilizer definitions
    private Vector pets = null;         // pet definitions
    private Vector birds = null;         // bird definitions
    /**
     * Rebuilt from fishes, pets and birds on each getMergedFishPetBirds call, and handed to the
     * caller.
     */
    private Vector mergedFishPetBirds = null; // merged view of fish + pets + birds

    //  ---- Player inventory vectors ---------------------------------------
    public Vector toyStocks = new Vector(); // toy items in player inventory
    public Vector potStocks = new Vector();   // flower-pot items in player inventory
    public Vector fertilizerStocks = new Vector(); // fertilizer items in player inventory
    public Vector petStocks = new Vector();   // pet items in player inventory
    public Vector fishStocks = new Vector();   // fish items in player inventory
    public Vector flowerStocks = new Vector(); // flower items in player inventory
    public Vector birdStocks = new Vector();   // bird items in player inventory
    /**
     * Rebuilt from the three stock lists by getMergedFishPetBirdStocks; loadStocks does not touch
     * it, so it reflects the inventory only as of the last get call.
     */
    private Vector mergedFishPetBirdStocks = new Vector();
    public Vector avatarStocks = new Vector(); // avatar items in player inventory

    /**
     * Unlike the other catalogs, loadFishes reloads this list when it is empty as well as when it
     * is null.
     */
    private Vector fishes = null;       // fish definitions
    
    /**
     * Food definitions, category 4, cached under VACListFoodInfo.
     */
    private Vector foods = null;
    /**
     * Food inventory entries, filled by loadStocks and by addStock with kind 4.
     */
    public Vector foodStocks = new Vector();

    
    public Vector spareList = null;
    private Vector flowers = null;      // flower definitions
    /**
     * Avatar definitions, category 7; each record also carries an owned flag after its config
     * string.
     */
    private Vector avatars = null;

    public Vector searchResults = null;
    public Vector mailList = null;
    public Vector reservedList2 = null;
    
    public Vector journal = null;
    
    /**
     * Image cache allocated by setImageList. That method fills it by position in the announced
     * list, setImage fills it by SpriteFrame id, and getImage reads it by index. It stays null
     * until setImageList runs, which getImage checks for.
     */
    private SpriteFrame[] images;
    /** VACItemType record of each category whose list was requested, saved once the list is saved. */
    private final byte[][] pendingTypes = new byte[10][];
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static ItemDataStore instance = new ItemDataStore();
    /**
     * Number of server replies still outstanding. Catalog replies are counted up in applyUpdates
     * and down in each setX, and image replies are counted in setImageList and setImage. Both
     * phases share this single counter, and applyUpdates and setImageList each reset it to zero
     * when they start.
     */
    private static int pendingOps = 0;
    
    public static ItemDataStore getInstance() {
        return instance;
    }
    
    private void refreshToys() {
        // Recomputes each toy's display lines through buildLines after the list is replaced; it
        // does nothing when toys was never loaded.
        if (toys != null) {
            final int size = this.toys.size();
            for (int i = 0; i < size; ++i) {
                ToyInfo toyItem = (ToyInfo)this.toys.elementAt(i);
                toyItem.buildLines();
            }
        }
    }
    
    private void refreshPots() {
        // No null check here; both callers run it only after pots has just been assigned.
        final int size = this.pots.size();
        for (int i = 0; i < size; ++i) {
            StatUpgradeItem item = (StatUpgradeItem)this.pots.elementAt(i);
            item.buildLines();
        }
    }
    
    private void refreshFertilizers() {
        // Rebuilds display lines for each fertilizer, and skips the work when the list is absent.
        if (fertilizers != null) {
            final int size = this.fertilizers.size();
            for (int i = 0; i < size; ++i) {
                FertilizerInfo item = (FertilizerInfo)this.fertilizers.elementAt(i);
                item.buildLines();
            }
        }
    }
    
    private void refreshPets() {
        // Like refreshPots, this relies on pets having just been assigned by loadPets or setPets.
        final int size = this.pets.size();
        for (int i = 0; i < size; ++i) {
            PetInfo item = (PetInfo)this.pets.elementAt(i);
            item.buildLines();
        }
    }           
        
    private void refreshFlowers() {
        // Relies on flowers having just been assigned by loadFlowers or setFlowers.
        final int size = this.flowers.size();
        for (int i = 0; i < size; ++i) {
            FlowerInfo item = (FlowerInfo)this.flowers.elementAt(i);
            item.buildLines();
        }
    }
    
    private void refreshBirds() {
        // Relies on birds having just been assigned by loadBirds or setBirds.
        final int size = this.birds.size();
        for (int i = 0; i < size; ++i) {
            BirdInfoItem data = (BirdInfoItem)this.birds.elementAt(i);
            data.buildLines();
        }
    }
    
    private void refreshAvatars() {
        // Null-checked, because setAvatars may pass whatever vector it received.
        if (avatars != null) {
            final int size = this.avatars.size();
            for (int i = 0; i < size; ++i) {
                AvatarInfo item = (AvatarInfo)this.avatars.elementAt(i);
                item.buildLines();
            }
        }
    }
    
    private void refreshFishes() {
        // Rebuilds display lines for every fish definition once the list is present.
        if (fishes != null) {
            final int size = this.fishes.size();
            for (int i = 0; i < size; ++i) {
                FishData item = (FishData)this.fishes.elementAt(i);
                item.buildLines();
            }
        }
    }
    
    private void refreshFoods() {
        // Rebuilds display lines for every food definition once the list is present.
        if (foods != null) {
            final int size = this.foods.size();
            for (int i = 0; i < size; ++i) {
                FoodInfoPanel item = (FoodInfoPanel)this.foods.elementAt(i);
                item.buildLines();
            }
        }
    }
    
    public ItemDataStore() {
        // searchResults ends up null, because the Vector made here is replaced on the next line.
        // reservedList2 and journal also start null, and catalog lists stay null until they are
        // loaded or set.
        this.searchResults = new Vector();
        this.searchResults = null;
        reservedList2 = null;
        journal = null;
    }

    /**
     * Returns the stored Vector itself, or null until loadToys (reached through applyUpdates) or
     * setToys has run.
     */
    public final Vector getToys() {
        return this.toys;
    }

    /**
     * Returns the stored pot list, or null until it is loaded or set.
     */
    public final Vector getPots() {
        return this.pots;
    }

    /**
     * Returns the stored fertilizer list, or null until it is loaded or set.
     */
    public final Vector getFertilizers() {
        return this.fertilizers;
    }

    
    /**
     * Returns the stored flower list, or null until it is loaded or set.
     */
    public final Vector getFlowers() {
        return this.flowers;
    }
    
    /**
     * Returns the stored bird list, or null until it is loaded or set.
     */
    public final Vector getBirds() {
        return this.birds;
    }
    

    /**
     * Builds a combined list of definitions: fish first, then pets, then birds.
     * */
    public final Vector getMergedFishPetBirds() {
        // The previous merged vector goes to GameUtils.clearVector before a fresh one is built.
        // All three source lists must be non-null, because size() and capacity() are called on
        // each of them.
        GameUtils.clearVector(this.mergedFishPetBirds);
        // The total count drives a single loop. Indices below fishes.size() copy fish in order,
        // after which n2 walks the pets and then n3 walks the birds. For example, 2 fish, 1 pet
        // and 2 birds give n = 5: i = 0 and 1 take fish 0 and 1, i = 2 takes pet 0, and i = 3 and
        // 4 take birds 0 and 1.
        final int n = birds.size() + pets.size() + fishes.size();
        // The initial capacity is the sum of the source capacities, which is at least the total
        // size, so adding n elements never has to grow the vector.
        this.mergedFishPetBirds = new Vector(this.birds.capacity() + this.pets.capacity() + this.fishes.capacity());
        int n2 = 0;
        int n3 = 0;
        for (int i = 0; i < n; ++i) {
            if (i < this.fishes.size()) {
                this.mergedFishPetBirds.addElement(this.fishes.elementAt(i));
            } else if (n2 < this.pets.size()) {
                this.mergedFishPetBirds.addElement(this.pets.elementAt(n2));
                ++n2;
            } else {
                this.mergedFishPetBirds.addElement(this.birds.elementAt(n3));
                ++n3;
            }
        }
        // A new vector is returned on every call, and the next call replaces it.
        return this.mergedFishPetBirds;
    }
    /**
     * Builds a combined list of inventory items: fish first, then pets, then birds.
     * */
    public final Vector getMergedFishPetBirdStocks() {
        // Same scheme as getMergedFishPetBirds, applied to the inventory lists; these are never
        // null, so no precondition applies.
        GameUtils.clearVector(this.mergedFishPetBirdStocks);
        // Fish stocks come first, then pets through n2, then birds through n3. For example, 0
        // fish, 2 pets and 1 bird give n = 3: i = 0 and 1 take pets 0 and 1, and i = 2 takes bird
        // 0.
        final int n = birdStocks.size() + petStocks.size() + fishStocks.size();
        this.mergedFishPetBirdStocks = new Vector(this.birdStocks.capacity() + this.petStocks.capacity() + this.fishStocks.capacity());
        int n2 = 0;
        int n3 = 0;
        for (int i = 0; i < n; ++i) {
            if (i < this.fishStocks.size()) {
                this.mergedFishPetBirdStocks.addElement(this.fishStocks.elementAt(i));
            } else if (n2 < this.petStocks.size()) {
                this.mergedFishPetBirdStocks.addElement(this.petStocks.elementAt(n2));
                ++n2;
            } else {
                this.mergedFishPetBirdStocks.addElement(this.birdStocks.elementAt(n3));
                ++n3;
            }
        }
        // A fresh vector is returned, and the next call replaces it.
        return this.mergedFishPetBirdStocks;
    }
    
    /**
     * Never null, because petStocks is created at construction and only ever cleared, not
     * reassigned.
     */
    public final Vector getPetStocks() {
        return this.petStocks;
    }
    
    
    /**
     * Returns the stored avatar list, or null until it is loaded or set.
     */
    public final Vector getAvatars() {
        return this.avatars;
    }
    
    /**
     * Returns the stored food list, or null until it is loaded or set.
     */
    public final Vector getFoods() {
        return this.foods;
    }
    
    public final ToyInfo findToy(final int n) {
        // Linear scan comparing each id with n. It returns the first match, or null when toys is
        // not loaded or no id matches.
        if (this.toys != null) {
            final int size = this.toys.size();
            for (int i = 0; i < size; ++i) {
                final ToyInfo toyItem = (ToyInfo)this.toys.elementAt(i);
                if (toyItem.id == n) {
                    return toyItem;
                }
            }
        }
        return null;
    }
    
    public final StatUpgradeItem findPot(final int n) {
        // Linear scan by id over pot definitions; returns null when the list is absent or no id
        // matches.
        if (this.pots != null) {
            final int size = this.pots.size();
            for (int i = 0; i < size; ++i) {
                final StatUpgradeItem item = (StatUpgradeItem)this.pots.elementAt(i);
                if (item.id == n) {
                    return item;
                }
            }
        }
        return null;
    }
    
    public final FertilizerInfo findFertilizer(final int n) {
        // Linear scan by id over fertilizer definitions; returns null when the list is absent or
        // no id matches.
        if (this.fertilizers != null) {
            final int size = this.fertilizers.size();
            for (int i = 0; i < size; ++i) {
                final FertilizerInfo item = (FertilizerInfo)this.fertilizers.elementAt(i);
                if (item.id == n) {
                    return item;
                }
            }
        }
        return null;
    }
    
    public final PetInfo findPet(final int n) {
        // Linear scan by id over pet definitions; returns the first match or null.
        if (this.pets != null) {
            final int size = this.pets.size();
            for (int i = 0; i < size; ++i) {
                final PetInfo item = (PetInfo)this.pets.elementAt(i);
                if (item.id == n) {
                    return item;
                }
            }
        }
        return null;
    }
 
    
    public final FlowerInfo findFlower(final int n) {
        // Linear scan by id over flower definitions; returns the first match or null.
        if (this.flowers != null) {
            final int size = this.flowers.size();
            for (int i = 0; i < size; ++i) {
                final FlowerInfo item = (FlowerInfo)this.flowers.elementAt(i);
                if (item.id == n) {
                    return item;
                }
            }
        }
        return null;
    }
    
    public final BirdInfoItem findBird(final int n) {
        // Linear scan by id over bird definitions; returns the first match or null.
        if (this.birds != null) {
            final int size = this.birds.size();
            for (int i = 0; i < size; ++i) {
                final BirdInfoItem data = (BirdInfoItem)this.birds.elementAt(i);
                if (data.id == n) {
                    return data;
                }
            }
        }
        return null;
    }
    
    
    public final AvatarInfo findAvatar(final int n) {
        // Linear scan by id over avatar definitions; returns the first match or null.
        if (this.avatars != null) {
            final int size = this.avatars.size();
            for (int i = 0; i < size; ++i) {
                final AvatarInfo item = (AvatarInfo)this.avatars.elementAt(i);
                if (item.id == n) {
                    return item;
                }
            }
        }
        return null;
    }
    
    public final FishData findFish(final int n) {
        // Linear scan by id over fish definitions; returns the first match or null.
        if (this.fishes != null) {
            final int size = this.fishes.size();
            for (int i = 0; i < size; ++i) {
                final FishData item = (FishData)this.fishes.elementAt(i);
                if (item.id == n) {
                    return item;
                }
            }
        }
        return null;
    }

    public final FoodInfoPanel findFood(final int n) {
        // Linear scan by id over food definitions; returns the first match or null.
        if (this.foods != null) {
            final int size = this.foods.size();
            for (int i = 0; i < size; ++i) {
                final FoodInfoPanel item = (FoodInfoPanel)this.foods.elementAt(i);
                if (item.id == n) {
                    return item;
                }
            }
        }
        return null;
    }
    

    /**
     * Reloads each cached list whose stored version matches; otherwise requests
     * the list from the server and keeps the new version, which is stored only
     * once the list itself has been saved.
     * */
    public final void applyUpdates(final Vector vector) {
        // Resets the reply counter. Each stale category below adds one, and the matching setX
        // removes it.
        pendingOps = 0;
        final int size = vector.size();
        for (int i = 0; i < size; ++i) {
            // Each announced element carries a category code, a name and a version value; the
            // version compared here is its sellPrice field.
            final ItemInfoPopup popup = (ItemInfoPopup)vector.elementAt(i);
            // Reads the saved VACItemType record for this category. It returns null when none is
            // stored or the record can't be parsed, and applyUpdates then treats the category as
            // stale.
            final ItemInfoPopup type = readItemType(popup.category);
            // When the value matches the stored record, the cached list is current, so the
            // matching loadX reads it from storage; a loadX returns early when its list is already
            // in memory.
            if (type != null && type.sellPrice == popup.sellPrice) {
                // Category codes are 0 flowers, 1 pots, 2 birds, 3 toys, 4 foods, 5 fertilizers, 6
                // pets, 7 avatars and 8 fishes; any other code loads nothing.
                switch (popup.category) {
                    case 1: {
                        this.loadPots();
                        System.gc();
                        break;
                    }
                    case 0: {
                        this.loadFlowers();
                        System.gc();
                        break;
                    }
                    case 3: {
                        this.loadToys();
                        System.gc();
                        break;
                    }
                    case 5: {
                        this.loadFertilizers();
                        System.gc();
                        break;
                    }
                    case 6: {
                        this.loadPets();
                        System.gc();
                        break;
                    }
                    case 2: {
                        this.loadBirds();
                        System.gc();
                        break;
                    }
                    case 7: {
                        this.loadAvatars();
                        System.gc();
                        break;
                    }
                    case 8: {
                        this.loadFishes();
                        System.gc();
                        break;
                    }
                    case 4: {
                        this.loadFoods();
                        System.gc();
                        break;
                    }
                }
            }
            else {
                // A stale or missing version counts one outstanding reply before the request goes
                // out, so notifyStockIfIdle at the end cannot fire until every requested list has
                // come back.
                ++ItemDataStore.pendingOps;
                final ItemInfoPopup data = popup;
                // Serializes the new version record as a byte category, a UTF name and an int
                // value, the layout readItemType parses. It is only held in pendingTypes here;
                // setX writes it after saving the list, so an interrupted update keeps the old
                // version and the list is requested again next time.
                final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                final DataOutputStream outputStream = new DataOutputStream(byteArrayOutputStream);
                try {
                    // write(int) keeps only the low eight bits of category, which matches the
                    // readByte in readItemType.
                    outputStream.write(data.category);
                    outputStream.writeUTF(data.name);
                    outputStream.writeInt(data.sellPrice);
                    final byte[] byteArray = byteArrayOutputStream.toByteArray();
                    // The slot is indexed by category, so the category must be 0..9. Outside that
                    // range the store throws, the catch swallows it, and the request below is
                    // still sent.
                    this.pendingTypes[data.category] = byteArray;
                    byteArrayOutputStream.close();
                    outputStream.close();
                }
                catch (Exception ex2) {}
                System.gc();
                // Asks the server for this category's list; the reply is handled by the setX
                // method for that category.
                NetworkSender.getInstance().sendCatalogRequest(popup.category);
                System.gc();
            }
        }
        // Empties the caller's vector once every element has been processed.
        GameUtils.clearVector(vector);
        // When nothing was stale, pendingOps is still 0 and the kingdom request goes out at once;
        // otherwise it waits for the last setX. For example, three categories with two stale set
        // pendingOps to 2; the first reply brings it to 1, and the second brings it to 0 and sends
        // the request.
        notifyStockIfIdle();
    }
    
    private void loadFoods() {
        // A list already in memory is kept and not reread.
        if (this.foods != null) {
            return;
        }
        // With no saved record, foods stays null and findFood returns null until setFoods runs.
        final byte[] loadBytes = GameUtils.loadBytes("VACListFoodInfo");
        if (loadBytes == null) {
            return;
        }
        // Parses the cached bytes, then rebuilds each item's display lines.
        this.foods = readFoods(new DataInputStream(new ByteArrayInputStream(loadBytes)));
        this.refreshFoods();
    }

    /** Reads a VACListFoodInfo record; a category-4 catalog reply has the same body. */
    public static Vector readFoods(final DataInputStream dataInputStream) {
        // Reads a short count, then that many records in the field order setFoods writes. Any read
        // failure is swallowed and returns the items read so far, so a truncated record yields a
        // shorter list rather than an error.
        final Vector foods = new Vector();
        try {
            // readShort is signed, so a count written above 32767 reads back negative and yields
            // no items.
            for (int i = dataInputStream.readShort(), j = 0; j < i; ++j) {
                final FoodInfoPanel item = new FoodInfoPanel();
                item.category = dataInputStream.readByte();
                item.id = dataInputStream.readByte();
                item.level = dataInputStream.readShort();
                item.name = dataInputStream.readUTF();
                item.nutrition = dataInputStream.readShort();
                item.counts[0] = dataInputStream.readInt();
                item.counts[1] = dataInputStream.readInt();
                item.price = dataInputStream.readShort();
                item.energyBonus = dataInputStream.readShort();
                item.attract = dataInputStream.readShort();
                // The trailing UTF string goes through parseConfig instead of being assigned here.
                item.parseConfig(dataInputStream.readUTF());
                // setIndex stores the item's position j in the list.
                item.setIndex(j);
                foods.addElement(item);
            }
            dataInputStream.close();
        }
        catch (Exception ex) {}
        return foods;
    }
    
    
    public final void setFoods(final Vector vector) {
        // The in-memory list is replaced before serializing, so it is updated even if saving
        // fails.
        GameUtils.clearVector(this.foods);
        this.foods = vector;
        this.refreshFoods();
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        final DataOutputStream out = new DataOutputStream(byteArrayOutputStream);
        try {
            // Record layout: a short count, then for each item a byte category, byte id, short
            // level, UTF name, short nutrition, two int counts, shorts price, energyBonus and
            // attract, and a UTF config. readFoods must use the same order and widths.
            final int size = vector.size();
            out.writeShort(size);
            for (int i = 0; i < size; ++i) {
                final FoodInfoPanel item = (FoodInfoPanel)vector.elementAt(i);
                out.writeByte(item.category);
                out.writeByte(item.id);
                out.writeShort(item.level);
                out.writeUTF(item.name);
                out.writeShort(item.nutrition);
                out.writeInt(item.counts[0]);
                out.writeInt(item.counts[1]);
                out.writeShort(item.price);
                out.writeShort(item.energyBonus);
                out.writeShort(item.attract);
                out.writeUTF(item.config);
            }
            final byte[] byteArray = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.close();
            out.close();
            // The list is written first and the version applyUpdates held for category 4 second,
            // so the version is stored only after the list write has returned.
            GameUtils.saveBytes("VACListFoodInfo", byteArray);
            GameUtils.saveBytes("VACItemType4", this.pendingTypes[4]);
        }
        catch (Exception ex) {}
        // The counter goes down even when serializing failed, so one reply per request always
        // releases its count.
        --ItemDataStore.pendingOps;
        notifyStockIfIdle();
    }
    
    private static ItemInfoPopup readItemType(final byte b) {
        // The record name is VACItemType followed by the category number, for example VACItemType4
        // for foods.
        final StringBuffer sb = new StringBuffer();
        sb.append("VACItemType").append(b);
        final byte[] loadBytes = GameUtils.loadBytes(sb.toString());
        // No record stored means no known version; applyUpdates then requests the list.
        if (loadBytes == null) {
            return null;
        }
        final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(loadBytes);
        final DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
        // Layout is a byte category, a UTF name and an int value. Any parse error returns null,
        // which applyUpdates treats as stale.
        try {
            final ItemInfoPopup item = new ItemInfoPopup();
            item.category = dataInputStream.readByte();
            item.name = dataInputStream.readUTF();
            item.sellPrice = dataInputStream.readInt();
            byteArrayInputStream.close();
            dataInputStream.close();
            return item;
        }
        catch (Exception ex) {
            return null;
        }
    }
    
    private static void notifyStockIfIdle() {
        // Fires only when no catalog replies are outstanding, and sends the current player's id
        // taken from the midlet's m_myPlayerInfo.
        if (ItemDataStore.pendingOps == 0) {
            NetworkSender.getInstance().sendKingdomRequest(NongTraiHoangCungMidlet.m_myPlayerInfo.id);
        }
    }
    
    private void loadToys() {
        // Keeps an already loaded toy list.
        if (this.toys != null) {
            return;
        }
        // With no cached record, toys stays null until setToys runs.
        final byte[] loadBytes = GameUtils.loadBytes("VACListToyInfo");
        if (loadBytes == null) {
            return;
        }
        this.toys = readToys(new DataInputStream(new ByteArrayInputStream(loadBytes)));
        this.refreshToys();
    }

    /** Reads a VACListToyInfo record; a category-3 catalog reply has the same body. */
    public static Vector readToys(final DataInputStream dataInputStream) {
        // Reads a short count, then records in setToys' order; a read failure leaves the items
        // parsed so far.
        final Vector toys = new Vector();
        try {
            // The count is signed, so it gives zero items if stored as 32768 or more.
            for (int i = dataInputStream.readShort(), j = 0; j < i; ++j) {
                final ToyInfo item = new ToyInfo();
                item.category = dataInputStream.readByte();
                item.id = dataInputStream.readByte();
                item.level = dataInputStream.readShort();
                item.name = dataInputStream.readUTF();
                item.counts[0] = dataInputStream.readInt();
                item.counts[1] = dataInputStream.readInt();
                item.price = dataInputStream.readShort();
                item.sellPrice = dataInputStream.readShort();
                // The config string goes to parseConfig, and setIndex stores the position j.
                item.parseConfig(dataInputStream.readUTF());
                item.setIndex(j);
                toys.addElement(item);
            }
            dataInputStream.close();
        }
        catch (Exception ex) {}
        return toys;
    }
    
    public final void setToys(final Vector vector) {
        // Swaps in the server list and refreshes its lines before saving.
        GameUtils.clearVector(this.toys);
        this.toys = vector;
        this.refreshToys();
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        final DataOutputStream out = new DataOutputStream(byteArrayOutputStream);
        try {
            // Layout: a short count, then per toy a byte category, byte id, short level, UTF name,
            // two int counts, shorts price and sellPrice, and a UTF config.
            final int size = vector.size();
            out.writeShort(size);
            for (int i = 0; i < size; ++i) {
                final ToyInfo item = (ToyInfo)vector.elementAt(i);
                out.writeByte(item.category);
                out.writeByte(item.id);
                out.writeShort(item.level);
                out.writeUTF(item.name);
                out.writeInt(item.counts[0]);
                out.writeInt(item.counts[1]);
                out.writeShort(item.price);
                out.writeShort(item.sellPrice);
                out.writeUTF(item.config);
            }
            final byte[] byteArray = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.close();
            out.close();
            // Saves the list, then the held version for category 3.
            GameUtils.saveBytes("VACListToyInfo", byteArray);
            GameUtils.saveBytes("VACItemType3", this.pendingTypes[3]);
        }
        catch (Exception ex) {}
        // One reply for category 3 is done; notifyStockIfIdle sends the kingdom request when this
        // was the last one.
        --ItemDataStore.pendingOps;
        notifyStockIfIdle();
    }
    
    private void loadPots() {
        // Keeps an already loaded pot list.
        if (this.pots != null) {
            return;
        }
        // With no cached record, pots stays null.
        final byte[] loadBytes = GameUtils.loadBytes("VACListPotInfo");
        if (loadBytes == null) {
            return;
        }
        this.pots = readPots(new DataInputStream(new ByteArrayInputStream(loadBytes)));
        this.refreshPots();
    }

    /** Reads a VACListPotInfo record; a category-1 catalog reply has the same body. */
    public static Vector readPots(final DataInputStream dataInputStream) {
        // Reads a short count, then pot records in setPots' order; errors truncate the list
        // silently.
        final Vector pots = new Vector();
        try {
            for (int i = dataInputStream.readShort(), j = 0; j < i; ++j) {
                final StatUpgradeItem item = new StatUpgradeItem();
                item.category = dataInputStream.readByte();
                // Pot ids are shorts here, unlike the byte ids of toys and foods, and setPots
                // writes the same width.
                item.id = dataInputStream.readShort();
                item.name = dataInputStream.readUTF();
                item.level = dataInputStream.readShort();
                item.counts[0] = dataInputStream.readInt();
                item.counts[1] = dataInputStream.readInt();
                item.tier = dataInputStream.readByte();
                item.cost = dataInputStream.readShort();
                item.strength = dataInputStream.readShort();
                item.level2 = dataInputStream.readInt();
                item.agility = dataInputStream.readShort();
                item.price = dataInputStream.readShort();
                item.devPercent = dataInputStream.readShort();
                item.expPercent = dataInputStream.readShort();
                item.coinPercent = dataInputStream.readShort();
                // The config string goes to parseConfig, and setIndex stores position j.
                item.parseConfig(dataInputStream.readUTF());
                item.setIndex(j);
                pots.addElement(item);
            }
            dataInputStream.close();
        }
        catch (Exception ex) {}
        return pots;
    }
    

    
    public final void setPots(final Vector vector) {
        // Swaps in the new list and refreshes its lines before saving.
        GameUtils.clearVector(this.pots);
        this.pots = vector;
        this.refreshPots();
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        final DataOutputStream out = new DataOutputStream(byteArrayOutputStream);
        try {
            // Layout: a short count, then per pot a byte category, short id, UTF name, short
            // level, two int counts, byte tier, shorts cost and strength, int level2, shorts
            // agility, price, devPercent, expPercent and coinPercent, and a UTF config.
            final int size = vector.size();
            out.writeShort(vector.size());
            for (int i = 0; i < size; ++i) {
                final StatUpgradeItem item = (StatUpgradeItem)vector.elementAt(i);
                out.writeByte(item.category);
                out.writeShort(item.id);
                out.writeUTF(item.name);
                out.writeShort(item.level);
                out.writeInt(item.counts[0]);
                out.writeInt(item.counts[1]);
                out.writeByte(item.tier);
                out.writeShort(item.cost);
                out.writeShort(item.strength);
                out.writeInt(item.level2);
                out.writeShort(item.agility);
                out.writeShort(item.price);
                out.writeShort(item.devPercent);
                out.writeShort(item.expPercent);
                out.writeShort(item.coinPercent);
                out.writeUTF(item.config);
            }
            final byte[] byteArray = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.close();
            out.close();
            // Saves the list, then the held version for category 1.
            GameUtils.saveBytes("VACListPotInfo", byteArray);
            GameUtils.saveBytes("VACItemType1", this.pendingTypes[1]);
        }
        catch (Exception ex) {}
        // Releases one outstanding reply and checks whether all catalog replies are in.
        --ItemDataStore.pendingOps;
        notifyStockIfIdle();
    }
    
    private void loadFertilizers() {
        // Keeps an already loaded fertilizer list.
        if (this.fertilizers != null) {
            return;
        }
        // With no cached record, fertilizers stays null.
        final byte[] loadBytes = GameUtils.loadBytes("VACListFertilizerInfo");
        if (loadBytes == null) {
            return;
        }
        this.fertilizers = readFertilizers(new DataInputStream(new ByteArrayInputStream(loadBytes)));
        this.refreshFertilizers();
    }

    /** Reads a VACListFertilizerInfo record; a category-5 catalog reply has the same body. */
    public static Vector readFertilizers(final DataInputStream dataInputStream) {
        // Reads a short count, then fertilizer records; errors truncate the list silently.
        final Vector fertilizers = new Vector();
        try {
            for (int i = dataInputStream.readShort(), j = 0; j < i; ++j) {
                final FertilizerInfo item = new FertilizerInfo();
                item.category = dataInputStream.readByte();
                item.id = dataInputStream.readByte();
                item.level = dataInputStream.readShort();
                item.name = dataInputStream.readUTF();
                item.tier = dataInputStream.readByte();
                item.counts[0] = dataInputStream.readInt();
                item.counts[1] = dataInputStream.readInt();
                item.price = dataInputStream.readShort();
                // The config string goes to parseConfig, and setIndex stores position j.
                item.parseConfig(dataInputStream.readUTF());
                item.setIndex(j);
                fertilizers.addElement(item);
            }
            dataInputStream.close();
        }
        catch (Exception ex) {}
        return fertilizers;
    }
    
    public final void setFertilizers(final Vector vector) {
        // Swaps in the new list and refreshes its lines before saving.
        GameUtils.clearVector(this.fertilizers);
        this.fertilizers = vector;
        this.refreshFertilizers();
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        final DataOutputStream out = new DataOutputStream(byteArrayOutputStream);
        try {
            // Layout: a short count, then per item a byte category, byte id, short level, UTF
            // name, byte tier, two int counts, short price and a UTF config.
            out.writeShort(vector.size());
            for (int i = 0; i < vector.size(); ++i) {
                final FertilizerInfo item = (FertilizerInfo)vector.elementAt(i);
                out.writeByte(item.category);
                out.writeByte(item.id);
                out.writeShort(item.level);
                out.writeUTF(item.name);
                out.writeByte(item.tier);
                out.writeInt(item.counts[0]);
                out.writeInt(item.counts[1]);
                out.writeShort(item.price);
                out.writeUTF(item.config);
            }
            final byte[] byteArray = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.close();
            out.close();
            // Saves the list, then the held version for category 5.
            GameUtils.saveBytes("VACListFertilizerInfo", byteArray);
            GameUtils.saveBytes("VACItemType5", this.pendingTypes[5]);
        }
        catch (Exception ex) {}
        // Releases one outstanding reply and checks whether all catalog replies are in.
        --ItemDataStore.pendingOps;
        notifyStockIfIdle();
    }
    
    private void loadPets() {
        // Keeps an already loaded pet list.
        if (this.pets != null) {
            return;
        }
        // With no cached record, pets stays null.
        final byte[] loadBytes = GameUtils.loadBytes("VACListPetInfo");
        if (loadBytes == null) {
            return;
        }
        this.pets = readPets(new DataInputStream(new ByteArrayInputStream(loadBytes)));
        this.refreshPets();
    }

    /** Reads a VACListPetInfo record; a category-6 catalog reply has the same body. */
    public static Vector readPets(final DataInputStream dataInputStream) {
        // Reads a short count, then pet records in setPets' order; errors truncate the list
        // silently.
        final Vector pets = new Vector();
        try {
            for (int i = dataInputStream.readShort(), j = 0; j < i; ++j) {
                final PetInfo item = new PetInfo();
                item.category = dataInputStream.readByte();
                // Pet ids are shorts.
                item.id = dataInputStream.readShort();
                item.name = dataInputStream.readUTF();
                item.counts[0] = dataInputStream.readInt();
                item.counts[1] = dataInputStream.readInt();
                item.level = dataInputStream.readShort();
                item.price = dataInputStream.readShort();
                item.feedItemId = dataInputStream.readShort();
                item.rankLevel = dataInputStream.readByte();
                item.daysToDie = dataInputStream.readShort();
                item.feedIntervalHours = dataInputStream.readShort();
                item.bornItemId = dataInputStream.readShort();
                item.hoursBorn = dataInputStream.readShort();
                item.feedLine = dataInputStream.readUTF();
                item.bornLine = dataInputStream.readUTF();
                item.titleText = dataInputStream.readUTF();
                item.infoLine = dataInputStream.readUTF();
                // The last string of each record goes to parseFrameConfig.
                item.parseFrameConfig(dataInputStream.readUTF());
                item.setIndex(j);
                // After setIndex, the four text lines are parsed into the frame arrays: feedLine
                // and bornLine into slot 1 of feedFrames and bornFrames, and infoLine and
                // titleText into slot 0 of bornFrames and feedFrames.
                PetInfo.parseFeedConfig(item.feedFrames[1], item.feedLine);
                PetInfo.parseFeedConfig(item.bornFrames[1], item.bornLine);
                PetInfo.parseBornConfig(item.bornFrames[0], item.infoLine);
                PetInfo.parseBornConfig(item.feedFrames[0], item.titleText);
                pets.addElement(item);
            }
            dataInputStream.close();
        }
        catch (Exception ex) {}
        return pets;
    }
    
    public final void setPets(final Vector vector) {
        // Swaps in the new list and refreshes its lines before saving.
        GameUtils.clearVector(this.pets);
        this.pets = vector;
        this.refreshPets();
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        final DataOutputStream out = new DataOutputStream(byteArrayOutputStream);
        try {
            // Layout: a short count, then per pet a byte category, short id, UTF name, two int
            // counts, shorts level, price and feedItemId, byte rankLevel, shorts daysToDie,
            // feedIntervalHours, bornItemId and hoursBorn, then the UTF strings feedLine,
            // bornLine, titleText, infoLine and configText.
            final int size = vector.size();
            out.writeShort(size);
            for (int i = 0; i < size; ++i) {
                final PetInfo item = (PetInfo)vector.elementAt(i);
                out.writeByte(item.category);
                out.writeShort(item.id);
                out.writeUTF(item.name);
                out.writeInt(item.counts[0]);
                out.writeInt(item.counts[1]);
                out.writeShort(item.level);
                out.writeShort(item.price);
                out.writeShort(item.feedItemId);
                out.writeByte(item.rankLevel);
                out.writeShort(item.daysToDie);
                out.writeShort(item.feedIntervalHours);
                out.writeShort(item.bornItemId);
                out.writeShort(item.hoursBorn);
                out.writeUTF(item.feedLine);
                out.writeUTF(item.bornLine);
                out.writeUTF(item.titleText);
                out.writeUTF(item.infoLine);
                out.writeUTF(item.configText);
            }
            final byte[] byteArray = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.close();
            out.close();
            // Saves the list, then the held version for category 6.
            GameUtils.saveBytes("VACListPetInfo", byteArray);
            GameUtils.saveBytes("VACItemType6", this.pendingTypes[6]);
        }
        catch (Exception ex) {}
        // Releases one outstanding reply and checks whether all catalog replies are in.
        --ItemDataStore.pendingOps;
        notifyStockIfIdle();
    }
    
    // Chứa thông tin vườn
    private void loadFlowers() {
        // Keeps an already loaded flower list.
        if (this.flowers != null) {
            return;
        }
        // With no cached record, flowers stays null.
        final byte[] loadBytes = GameUtils.loadBytes("VACListFlowerInfo");
        if (loadBytes == null) {
            return;
        }
        this.flowers = readFlowers(new DataInputStream(new ByteArrayInputStream(loadBytes)));
        this.refreshFlowers();
    }

    /** Reads a VACListFlowerInfo record; a category-0 catalog reply has the same body. */
    public static Vector readFlowers(final DataInputStream inputStream) {
        // Reads a short count, then flower records; errors truncate the list silently.
        final Vector flowers = new Vector();
        try {
            for (int i = inputStream.readShort(), j = 0; j < i; ++j) {
                final FlowerInfo item = new FlowerInfo();
                item.category = inputStream.readByte();
                item.id = inputStream.readShort();
                item.name = inputStream.readUTF();
                item.level = inputStream.readShort();
                item.minutes = inputStream.readShort();
                item.counts[0] = inputStream.readInt();
                item.counts[1] = inputStream.readInt();
                item.totalGrowTime = inputStream.readShort();
                item.plantId = inputStream.readShort();
                // harvestPrice is a full int, and addStock later copies it into a flower stock's
                // harvestCount.
                item.harvestPrice = inputStream.readInt();
                item.price = inputStream.readShort();
                item.extra = inputStream.readShort();
                item.harvestInterval = inputStream.readShort();
                // The config string goes to parseConfig, and setIndex stores position j.
                item.parseConfig(inputStream.readUTF());
                item.setIndex(j);
                flowers.addElement(item);
            }
            inputStream.close();
        }
        catch (Exception ex) {}
        return flowers;
    }
    
    public final void setFlowers(final Vector vector) {
        // Swaps in the new list and refreshes its lines before saving.
        GameUtils.clearVector(this.flowers);
        this.flowers = vector;
        this.refreshFlowers();
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        final DataOutputStream out = new DataOutputStream(byteArrayOutputStream);
        try {
            // Layout: a short count, then per flower a byte category, short id, UTF name, shorts
            // level and minutes, two int counts, shorts totalGrowTime and plantId, int
            // harvestPrice, shorts price, extra and harvestInterval, and a UTF config.
            out.writeShort(vector.size());
            for (int i = 0; i < vector.size(); ++i) {
                final FlowerInfo item = (FlowerInfo)vector.elementAt(i);
                out.writeByte(item.category);
                out.writeShort(item.id);
                out.writeUTF(item.name);
                out.writeShort(item.level);
                out.writeShort(item.minutes);
                out.writeInt(item.counts[0]);
                out.writeInt(item.counts[1]);
                out.writeShort(item.totalGrowTime);
                out.writeShort(item.plantId);
                out.writeInt(item.harvestPrice);
                out.writeShort(item.price);
                out.writeShort(item.extra);
                out.writeShort(item.harvestInterval);
                out.writeUTF(item.config);
            }
            final byte[] byteArray = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.close();
            out.close();
            // Saves the list, then the held version for category 0.
            GameUtils.saveBytes("VACListFlowerInfo", byteArray);
            GameUtils.saveBytes("VACItemType0", this.pendingTypes[0]);
        }
        catch (Exception ex) {}
        // Releases one outstanding reply and checks whether all catalog replies are in.
        --ItemDataStore.pendingOps;
        notifyStockIfIdle();
    }
    
    private void loadBirds() {
        // Keeps an already loaded bird list.
        if (this.birds != null) {
            return;
        }
        // With no cached record, birds stays null.
        final byte[] loadBytes = GameUtils.loadBytes("VACListBirdInfo");
        if (loadBytes == null) {
            return;
        }
        this.birds = readBirds(new DataInputStream(new ByteArrayInputStream(loadBytes)));
        this.refreshBirds();
    }

    /** Reads a VACListBirdInfo record; a category-2 catalog reply has the same body. */
    public static Vector readBirds(final DataInputStream dataInputStream) {
        // Reads a short count, then bird records; errors truncate the list silently.
        final Vector birds = new Vector();
        try {
            for (int i = dataInputStream.readShort(), j = 0; j < i; ++j) {
                final BirdInfoItem item = new BirdInfoItem();
                item.category = dataInputStream.readByte();
                item.id = dataInputStream.readByte();
                item.name = dataInputStream.readUTF();
                item.counts[0] = dataInputStream.readInt();
                item.counts[1] = dataInputStream.readInt();
                // startItemId becomes a new bird stock's itemId in addStock.
                item.startItemId = dataInputStream.readShort();
                item.price = dataInputStream.readShort();
                item.breedCount = dataInputStream.readByte();
                item.breedId = dataInputStream.readByte();
                item.daysToFly = dataInputStream.readByte();
                item.foodItemId = dataInputStream.readShort();
                item.growthDays = dataInputStream.readByte();
                item.sellPrice = dataInputStream.readShort();
                // The config string goes to parseConfig, and setIndex stores position j.
                item.parseConfig(dataInputStream.readUTF());
                item.setIndex(j);
                birds.addElement(item);
            }
            dataInputStream.close();
        }
        catch (Exception ex) {}
        return birds;
    }
    
    public final void setBirds(final Vector vector) {
        // Swaps in the new list and refreshes its lines before saving.
        GameUtils.clearVector(this.birds);
        this.birds = vector;
        this.refreshBirds();
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        final DataOutputStream out = new DataOutputStream(byteArrayOutputStream);
        try {
            // Layout: a short count, then per bird a byte category, byte id, UTF name, two int
            // counts, shorts startItemId and price, bytes breedCount, breedId and daysToFly, short
            // foodItemId, byte growthDays, short sellPrice and a UTF config.
            final int size = vector.size();
            out.writeShort(size);
            for (int i = 0; i < size; ++i) {
                final BirdInfoItem item = (BirdInfoItem)vector.elementAt(i);
                out.writeByte(item.category);
                out.writeByte(item.id);
                out.writeUTF(item.name);
                out.writeInt(item.counts[0]);
                out.writeInt(item.counts[1]);
                out.writeShort(item.startItemId);
                out.writeShort(item.price);
                out.writeByte(item.breedCount);
                out.writeByte(item.breedId);
                out.writeByte(item.daysToFly);
                out.writeShort(item.foodItemId);
                out.writeByte(item.growthDays);
                out.writeShort(item.sellPrice);
                out.writeUTF(item.config);
                // Each item's config is parsed again right after it is written.
                item.parseConfig(item.config);
            }
            final byte[] byteArray = byteArrayOutputStream.toByteArray();
            // Saved before the stream closes; toByteArray has already returned a copy of the
            // buffer, so closing afterwards doesn't change what was stored.
            GameUtils.saveBytes("VACListBirdInfo", byteArray);
            GameUtils.saveBytes("VACItemType2", this.pendingTypes[2]);
            out.close();
        }
        catch (Exception ex) {}
        // Releases one outstanding reply and checks whether all catalog replies are in.
        --ItemDataStore.pendingOps;
        notifyStockIfIdle();
    }
    
    private void loadAvatars() {
        // Keeps an already loaded avatar list.
        if (this.avatars != null) {
            return;
        }
        // With no cached record, avatars stays null.
        final byte[] loadBytes = GameUtils.loadBytes("VACListAvatarInfo");
        if (loadBytes == null) {
            return;
        }
        this.avatars = readAvatars(new DataInputStream(new ByteArrayInputStream(loadBytes)));
        this.refreshAvatars();
    }

    /** Reads a VACListAvatarInfo record; a category-7 catalog reply has the same body. */
    public static Vector readAvatars(final DataInputStream inputStream) {
        // Reads a short count, then avatar records in setAvatars' order. A read failure prints its
        // stack trace and returns the items read so far.
        final Vector avatars = new Vector();
        try {
            for (int i = inputStream.readShort(), cnt = 0; cnt < i; ++cnt) {
                final AvatarInfo item = new AvatarInfo();
                item.category = inputStream.readByte();
                item.id = inputStream.readByte();
                item.level = inputStream.readShort();
                item.name = inputStream.readUTF();
                item.counts[0] = inputStream.readInt();
                item.counts[1] = inputStream.readInt();
                item.price = inputStream.readShort();
                item.sellPrice = inputStream.readShort();
                item.cost = inputStream.readShort();
                item.parseConfig(inputStream.readUTF());
                // The boolean owned flag comes after the config string, the only record here with
                // a trailing field after config.
                item.owned = inputStream.readBoolean();
                item.setIndex(cnt);
                avatars.addElement(item);
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        return avatars;
    }
    
    /**
     * Loads the cached fish definitions; reloads when the list is missing or empty.
     * */
    private void loadFishes() {
        if (this.fishes != null && !this.fishes.isEmpty()) {
            return;
        }
        // With no cached record, fishes keeps its previous value, which may be null or empty.
        final byte[] loadBytes = GameUtils.loadBytes("VACListFishInfo");
        if (loadBytes == null) {
            return;
        }
        this.fishes = readFishes(new DataInputStream(new ByteArrayInputStream(loadBytes)));
        this.refreshFishes();
    }

    /** Reads a VACListFishInfo record; a category-8 catalog reply has the same body. */
    public static Vector readFishes(final DataInputStream inputStream) {
        // Reads a short count, then fish records in setFishes' order; a failure prints its stack
        // trace and keeps the items read so far.
        final Vector fishes = new Vector();
        try {
            for (int i = inputStream.readShort(), j = 0; j < i; ++j) {
                // Fish records have no category byte: the id comes first and goes to the FishData
                // constructor, and category is set to 8 here.
                final short id = inputStream.readShort();
                final FishData item = new FishData(id);
                item.category = 8;
                item.name = inputStream.readUTF();
                item.growthGoal = inputStream.readShort();
                item.counts[0] = inputStream.readInt();
                item.counts[1] = inputStream.readInt();
                item.totalTime = inputStream.readShort();
                item.requiredLevel = inputStream.readShort();
                item.growthRate = inputStream.readInt();
                item.sellPrice = inputStream.readShort();
                item.stageCount = inputStream.readShort();
                item.harvestTime = inputStream.readShort();
                // The config string goes to parseConfig, and setIndex stores position j.
                item.parseConfig(inputStream.readUTF());
                item.setIndex(j);
                fishes.addElement(item);
            }
            inputStream.close();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        return fishes;
    }
    
    public final void setFishes(final Vector vector) {
        // Empties and drops the old list before taking the new one.
        if (this.fishes != null) {
            this.fishes.removeAllElements();
            this.fishes = null;
        }
        this.fishes = vector;
        this.refreshFishes();
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        final DataOutputStream out = new DataOutputStream(byteArrayOutputStream);
        try {
            // Layout: a short count, then per fish a short id, UTF name, short growthGoal, two int
            // counts, shorts totalTime and requiredLevel, int growthRate, shorts sellPrice,
            // stageCount and harvestTime, and a UTF config.
            out.writeShort(vector.size());
            for (int i = 0; i < vector.size(); ++i) {
                final FishData item = (FishData)vector.elementAt(i);
                out.writeShort(item.id);
                out.writeUTF(item.name);
                out.writeShort(item.growthGoal);
                out.writeInt(item.counts[0]);
                out.writeInt(item.counts[1]);
                out.writeShort(item.totalTime);
                out.writeShort(item.requiredLevel);
                out.writeInt(item.growthRate);
                out.writeShort(item.sellPrice);
                out.writeShort(item.stageCount);
                out.writeShort(item.harvestTime);
                out.writeUTF(item.config);
            }
            // Saves the list, then the held version for category 8.
            GameUtils.saveBytes("VACListFishInfo", byteArrayOutputStream.toByteArray());
            GameUtils.saveBytes("VACItemType8", this.pendingTypes[8]);
            out.close();
            byteArrayOutputStream.close();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        // Releases one outstanding reply and checks whether all catalog replies are in.
        --ItemDataStore.pendingOps;
        notifyStockIfIdle();
    }
    
    public final void setAvatars(final Vector vector) {
        // Swaps in the new list and refreshes its lines before saving.
        GameUtils.clearVector(this.avatars);
        this.avatars = vector;
        this.refreshAvatars();
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        final DataOutputStream out = new DataOutputStream(byteArrayOutputStream);
        try {
            // Layout: a short count, then per avatar a byte category, byte id, short level, UTF
            // name, two int counts, shorts price, sellPrice and cost, a UTF config and a boolean
            // owned, matching readAvatars.
            final int size = vector.size();
            out.writeShort(size);
            for (int i = 0; i < size; ++i) {
                final AvatarInfo item = (AvatarInfo)vector.elementAt(i);
                out.writeByte(item.category);
                out.writeByte(item.id);
                out.writeShort(item.level);
                out.writeUTF(item.name);
                out.writeInt(item.counts[0]);
                out.writeInt(item.counts[1]);
                out.writeShort(item.price);
                out.writeShort(item.sellPrice);
                out.writeShort(item.cost);
                out.writeUTF(item.config);
                out.writeBoolean(item.owned);
            }
            final byte[] byteArray = byteArrayOutputStream.toByteArray();
            // Saves the list, then the held version for category 7.
            GameUtils.saveBytes("VACListAvatarInfo", byteArray);
            GameUtils.saveBytes("VACItemType7", this.pendingTypes[7]);
            out.close();
        }
        catch (Exception ex) {}
        // Releases one outstanding reply and checks whether all catalog replies are in.
        --ItemDataStore.pendingOps;
        notifyStockIfIdle();
    }
    
    public static void clearAllRecords() {
        try {
            // Each version record is deleted in its own try, so a missing one doesn't stop the
            // rest. With them gone, readItemType returns null and the next applyUpdates requests
            // every category.
            for (int i = 0; i < 10; ++i) {
                try {
                    final StringBuffer sb = new StringBuffer();
                    sb.append("VACItemType").append(i);
                    GameUtils.deleteStore(sb.toString());
                }
                catch (Exception ex) {}
            }
            // Then come the eight cached list records; an exception here ends the remaining
            // deletions, which the outer catch swallows.
            GameUtils.deleteStore("VACListFertilizerInfo");
            GameUtils.deleteStore("VACListFoodInfo");
            GameUtils.deleteStore("VACListToyInfo");
            GameUtils.deleteStore("VACListBirdInfo");
            GameUtils.deleteStore("VACListPotInfo");
            GameUtils.deleteStore("VACListFlowerInfo");
            GameUtils.deleteStore("VACListAvatarInfo");
            GameUtils.deleteStore("VACListPetInfo");
        }
        catch (Exception ex2) {}
        System.gc();
    }
    
    /**
     * Adds value3 units of item value2 to the inventory list for kind value, using the category
     * codes of applyUpdates. An entry with a matching id gets the amount added; otherwise a new
     * entry is built from the catalog definition, and nothing is added when that definition isn't
     * loaded.
     */
    public final void addStock(final int value, final int value2, final int value3) {
        boolean found = false;
        switch (value) {
            case 5: {
                for (int i = 0; i < this.fertilizerStocks.size(); ++i) {
                    final GridCell fertilizerStock = (GridCell)this.fertilizerStocks.elementAt(i);
                    if (fertilizerStock.id == value2) {
                        // Stacks onto the existing entry; for example, a count of 2 plus value3 of
                        // 3 gives 5.
                        fertilizerStock.count += value3;
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    final FertilizerInfo fertilizerInfo = this.findFertilizer(value2);
                    if (fertilizerInfo != null) {
                        // A new fertilizer entry takes its name and sprite from the definition
                        // found by id.
                        final GridCell fertilizerStock = new GridCell();
                        fertilizerStock.kind = 5;
                        fertilizerStock.id = value2;
                        fertilizerStock.count = value3;
                        fertilizerStock.name = fertilizerInfo.name;
                        fertilizerStock.sprite = fertilizerInfo;
                        this.fertilizerStocks.addElement(fertilizerStock);
                    }
                    return;
                }
                return;
            }
            case 1: {
                for (int j = 0; j < this.potStocks.size(); ++j) {
                    // Pot stock entries are BirdFeeder objects, matched by id the same way.
                    final BirdFeeder birdFeeder = (BirdFeeder)this.potStocks.elementAt(j);
                    if (birdFeeder.id == value2) {
                        birdFeeder.count += value3;
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    final StatUpgradeItem potInfo = this.findPot(value2);
                    if (potInfo != null) {
                        // A new pot entry is linked to the pot definition for name and sprite.
                        final BirdFeeder potStock = new BirdFeeder();
                        potStock.kind = 1;
                        potStock.count = value3;
                        potStock.id = value2;
                        potStock.name = potInfo.name;
                        potStock.sprite = potInfo;
                        this.potStocks.addElement(potStock);
                    }
                    return;
                }
                return;
            }
            case 8: {
                // Fish stocks stack by id like the others.
                final int size = this.fishStocks.size();
                for (int k = 0; k < size; ++k) {
                    final Livestock livestock = (Livestock)this.fishStocks.elementAt(k);
                    if (livestock.id == value2) {
                        livestock.count += value3;
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    final FishData fishInfo = this.findFish(value2);
                    if (fishInfo != null) {
                        // A new fish entry copies harvestTime and uses the definition's totalTime
                        // as maxTime.
                        final Livestock livestock2 = new Livestock();
                        livestock2.id = value2;
                        livestock2.count = value3;
                        livestock2.name = fishInfo.name;
                        livestock2.harvestTime = fishInfo.harvestTime;
                        livestock2.maxTime = fishInfo.totalTime;
                        livestock2.sprite = fishInfo;
                        this.fishStocks.addElement(livestock2);
                    }
                    return;
                }
                return;
            }
            case 0: {
                // Flower stocks stack by id.
                for (int l = 0; l < this.flowerStocks.size(); ++l) {
                    final CropPlot cropPlot = (CropPlot)this.flowerStocks.elementAt(l);
                    if (cropPlot.id == value2) {
                        cropPlot.count += value3;
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    final FlowerInfo flowerInfo = this.findFlower(value2);
                    if (flowerInfo != null) {
                        final CropPlot flowerStock = new CropPlot();
                        flowerStock.kind = 0;
                        flowerStock.id = value2;
                        flowerStock.count = value3;
                        // harvestCount takes the definition's harvestPrice, and birdType takes its
                        // plantId.
                        flowerStock.harvestCount = flowerInfo.harvestPrice;
                        flowerStock.name = flowerInfo.name;
                        flowerStock.birdType = flowerInfo.plantId;
                        flowerStock.harvestDelay = flowerInfo.harvestInterval;
                        flowerStock.totalGrowTime = flowerInfo.totalGrowTime;
                        flowerStock.sprite = flowerInfo;
                        this.flowerStocks.addElement(flowerStock);
                    }
                    return;
                }
                return;
            }
            case 2: {
                // Birds don't stack: a matching id leaves the list unchanged, and a new Creature
                // always starts at count 1 whatever value3 is.
                for (int n = 0; n < this.birdStocks.size(); ++n) {
                    if (((Creature)this.birdStocks.elementAt(n)).id == value2) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    final BirdInfoItem birdInfo = this.findBird(value2);
                    if (birdInfo != null) {
                        final Creature creature = new Creature(value2);
                        creature.kind = 2;
                        creature.id = value2;
                        creature.count = 1;
                        creature.name = birdInfo.name;
                        creature.itemId = birdInfo.startItemId;
                        creature.sprite = birdInfo;
                        this.birdStocks.addElement(creature);
                    }
                }
                return;
            }
            case 3: {
                // Toy stocks stack by id.
                for (int n2 = 0; n2 < this.toyStocks.size(); ++n2) {
                    final FishingEffectItem fishingEffectItem = (FishingEffectItem)this.toyStocks.elementAt(n2);
                    if (fishingEffectItem.id == value2) {
                        fishingEffectItem.count += value3;
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    final ToyInfo toyItem = this.findToy(value2);
                    if (toyItem != null) {
                        final FishingEffectItem toyStock = new FishingEffectItem();
                        toyStock.kind = 3;
                        toyStock.id = value2;
                        // On a fresh object, count += value3 adds to the field's initial value.
                        toyStock.count += value3;
                        toyStock.name = toyItem.name;
                        toyStock.sprite = toyItem;
                        this.toyStocks.addElement(toyStock);
                    }
                    return;
                }
                return;
            }
            case 4: {
                // Food stocks stack by id.
                for (int n3 = 0; n3 < this.foodStocks.size(); ++n3) {
                    final ContentPanel contentPanel = (ContentPanel)this.foodStocks.elementAt(n3);
                    if (contentPanel.id == value2) {
                        contentPanel.count += value3;
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    final FoodInfoPanel foodInfo = this.findFood(value2);
                    if (foodInfo != null) {
                        final ContentPanel contentPanel3 = new ContentPanel();
                        contentPanel3.kind = 4;
                        contentPanel3.id = value2;
                        contentPanel3.count = value3;
                        contentPanel3.name = foodInfo.name;
                        contentPanel3.sprite = foodInfo;
                        this.foodStocks.addElement(contentPanel3);
                    }
                    return;
                }
                return;
            }
            case 6: {
                // Pets return right after updating a match, without a found flag.
                for (int n4 = 0; n4 < this.petStocks.size(); ++n4) {
                    final PetStock petStock = (PetStock)this.petStocks.elementAt(n4);
                    if (petStock.id == value2) {
                        petStock.count += value3;
                        return;
                    }
                }
                final PetInfo petInfo = this.findPet(value2);
                if (petInfo != null) {
                    final PetStock petStock3 = new PetStock(value2);
                    petStock3.id = value2;
                    // lastTime also stores value2, so removePetStockByKey finds a pet added here
                    // with a key equal to its id.
                    petStock3.lastTime = value2;
                    petStock3.count = value3;
                    petStock3.name = petInfo.name;
                    petStock3.sprite = petInfo;
                    // Display lines are built at once for the new pet entry.
                    petStock3.buildLines();
                    this.petStocks.addElement(petStock3);
                    return;
                }
                return;
            }
            case 7: {
                // Avatar stocks stack by id.
                for (int n5 = 0; n5 < this.avatarStocks.size(); ++n5) {
                    final SpriteItem spriteItem = (SpriteItem)this.avatarStocks.elementAt(n5);
                    if (spriteItem.id == value2) {
                        spriteItem.count += value3;
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    final AvatarInfo avatarInfo = this.findAvatar(value2);
                    if (avatarInfo != null) {
                        // A new avatar entry is built from the id narrowed to a short and gets
                        // kind 7 and the definition's name.
                        final SpriteItem spriteItem3 = new SpriteItem((short)value2);
                        spriteItem3.kind = 7;
                        spriteItem3.id = value2;
                        spriteItem3.count += value3;
                        spriteItem3.name = avatarInfo.name;
                        this.avatarStocks.addElement(spriteItem3);
                    }
                }
                return;
            }
            // Unknown kinds leave the inventory unchanged.
            default: {
                return;
            }
        }
    }
    
    public final void removePetStockByKey(final int n, final long n2) {
        // Removes pet entries whose id is n and whose lastTime equals n2.
        for (int i = 0; i < this.petStocks.size(); ++i) {
            final PetStock petStock = (PetStock)this.petStocks.elementAt(i);
            if (petStock.id == n && petStock.lastTime == n2) {
                this.petStocks.removeElement(petStock);
            }
        }
    }
    
    public final void removeStock(final int n, final int n2, final int n3) {
        // Subtracts n3 from entry n2 in the list for kind n and removes the entry once its count
        // is zero or below; for example, a count of 3 minus 5 gives -2, so the entry is removed.
        switch (n) {
            case 3: {
                // Toys and foods stop at the first matching id; pots, flowers, fertilizers, fish
                // and pets keep scanning while the count stays positive.
                for (int i = 0; i < this.toyStocks.size(); ++i) {
                    final FishingEffectItem fishingEffectItem = (FishingEffectItem)this.toyStocks.elementAt(i);
                    if (fishingEffectItem.id == n2) {
                        fishingEffectItem.count -= n3;
                        if (fishingEffectItem.count <= 0) {
                            this.toyStocks.removeElementAt(i);
                            return;
                        }
                        break;
                    }
                }
                break;
            }
            case 1: {
                for (int j = 0; j < this.potStocks.size(); ++j) {
                    final BirdFeeder birdFeeder = (BirdFeeder)this.potStocks.elementAt(j);
                    if (birdFeeder.id == n2) {
                        birdFeeder.count -= n3;
                        if (birdFeeder.count <= 0) {
                            this.potStocks.removeElementAt(j);
                            return;
                        }
                    }
                }
                break;
            }
            case 0: {
                for (int k = 0; k < this.flowerStocks.size(); ++k) {
                    final CropPlot cropPlot = (CropPlot)this.flowerStocks.elementAt(k);
                    if (cropPlot.id == n2) {
                        cropPlot.count -= n3;
                        if (cropPlot.count <= 0) {
                            this.flowerStocks.removeElementAt(k);
                            return;
                        }
                    }
                }
                break;
            }
            case 5: {
                for (int l = 0; l < this.fertilizerStocks.size(); ++l) {
                    final GridCell fertilizerStock = (GridCell)this.fertilizerStocks.elementAt(l);
                    if (fertilizerStock.id == n2) {
                        fertilizerStock.count -= n3;
                        if (fertilizerStock.count <= 0) {
                            this.fertilizerStocks.removeElementAt(l);
                            return;
                        }
                    }
                }
                break;
            }
            case 8: {
                for (int n4 = 0; n4 < this.fishStocks.size(); ++n4) {
                    final Livestock livestock = (Livestock)this.fishStocks.elementAt(n4);
                    if (livestock.id == n2) {
                        livestock.count -= n3;
                        if (livestock.count <= 0) {
                            this.fishStocks.removeElementAt(n4);
                            return;
                        }
                    }
                }
                break;
            }
            case 4: {
                for (int n5 = 0; n5 < this.foodStocks.size(); ++n5) {
                    final ContentPanel contentPanel = (ContentPanel)this.foodStocks.elementAt(n5);
                    if (contentPanel.id == n2) {
                        contentPanel.count -= n3;
                        if (contentPanel.count <= 0) {
                            this.foodStocks.removeElementAt(n5);
                            return;
                        }
                        break;
                    }
                }
                break;
            }
            case 6: {
                for (int n6 = 0; n6 < this.petStocks.size(); ++n6) {
                    final PetStock petStock = (PetStock)this.petStocks.elementAt(n6);
                    if (petStock.id == n2) {
                        petStock.count -= n3;
                        if (petStock.count <= 0) {
                            this.petStocks.removeElementAt(n6);
                            return;
                        }
                    }
                }
                break;
            }
            // Birds and avatars are never reduced by this method.
            case 2: {
                break;
            }
            case 7: {
                break;
            }
        }
    }
    
    public final void loadStocks(final Vector vector) {
        // Clears every inventory list first, so the given list fully replaces the inventory.
        GameUtils.clearVector(this.toyStocks);
        GameUtils.clearVector(this.potStocks);
        GameUtils.clearVector(this.fertilizerStocks);
        GameUtils.clearVector(this.petStocks);
        GameUtils.clearVector(this.fishStocks);
        GameUtils.clearVector(this.flowerStocks);
        GameUtils.clearVector(this.birdStocks);
        GameUtils.clearVector(this.avatarStocks);
        GameUtils.clearVector(this.foodStocks);
        // Each item goes into the list for its kind. When the catalog holds its id, the item takes
        // the definition's name and sprite; items without a loaded definition are still added with
        // their own name, and unknown kinds are dropped.
        for (int size = vector.size(), i = 0; i < size; ++i) {
            final InventoryItem item = (InventoryItem)vector.elementAt(i);
            switch (item.kind) {
                case 3: {
                    this.toyStocks.addElement(item);
                    final ToyInfo toy = this.findToy(item.id);
                    if (toy != null) {
                        item.name = toy.name;
                        // id is rewritten with the definition's id, which equals it because the
                        // lookup matched on it.
                        item.id = toy.id;
                        item.sprite = toy;
                        break;
                    }
                    break;
                }
                case 1: {
                    this.potStocks.addElement(item);
                    final StatUpgradeItem pot = this.findPot(item.id);
                    if (pot != null) {
                        item.name = pot.name;
                        item.id = pot.id;
                        item.sprite = pot;
                        break;
                    }
                    break;
                }
                case 5: {
                    this.fertilizerStocks.addElement(item);
                    final FertilizerInfo fertilizer = this.findFertilizer(item.id);
                    if (fertilizer != null) {
                        item.name = fertilizer.name;
                        item.id = fertilizer.id;
                        item.sprite = fertilizer;
                        break;
                    }
                    break;
                }
                case 8: {
                    this.fishStocks.addElement(item);
                    final FishData fish = this.findFish(item.id);
                    if (fish != null) {
                        item.name = fish.name;
                        item.id = fish.id;
                        item.sprite = fish;
                        break;
                    }
                    break;
                }
                case 0: {
                    this.flowerStocks.addElement(item);
                    final FlowerInfo flower = this.findFlower(item.id);
                    if (flower != null) {
                        item.name = flower.name;
                        item.id = flower.id;
                        item.sprite = flower;
                        break;
                    }
                    break;
                }
                case 2: {
                    this.birdStocks.addElement(item);
                    final BirdInfoItem bird = this.findBird(item.id);
                    if (bird != null) {
                        item.name = bird.name;
                        item.id = bird.id;
                        item.sprite = bird;
                        break;
                    }
                    break;
                }
                case 6: {
                    this.petStocks.addElement(item);
                    final PetInfo pet = this.findPet(item.id);
                    if (pet != null) {
                        item.name = pet.name;
                        item.id = pet.id;
                        item.sprite = pet;
                        break;
                    }
                    break;
                }
                case 7: {
                    this.avatarStocks.addElement(item);
                    final AvatarInfo avatar = this.findAvatar(item.id);
                    if (avatar != null) {
                        item.name = avatar.name;
                        item.id = avatar.id;
                        item.sprite = avatar;
                        break;
                    }
                    break;
                }
                case 4: {
                    this.foodStocks.addElement(item);
                    final FoodInfoPanel food = this.findFood(item.id);
                    if (food != null) {
                        item.name = food.name;
                        item.id = food.id;
                        item.sprite = food;
                        break;
                    }
                    break;
                }
            }
        }
        // Empties the caller's vector after distribution.
        GameUtils.clearVector(vector);
    }
    
    private static void notifyImagesIfIdle() {
        // Sent once no image replies are outstanding.
        if (ItemDataStore.pendingOps == 0) {
            NetworkSender.getInstance().sendEmptyCodeFour();
        }
    }
    
    private static SpriteFrame readImage(final short value) {
        // Record name is VACImg followed by the image id; it returns null when absent or
        // unreadable.
        final StringBuffer sb = new StringBuffer();
        sb.append("VACImg").append(value);
        final byte[] loadBytes = GameUtils.loadBytes(sb.toString());
        if (loadBytes == null) {
            return null;
        }
        final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(loadBytes);
        final DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
        try {
            final SpriteFrame image = new SpriteFrame();
            // Layout is a short id, a short version, an int length, then that many bytes, as
            // setImage writes.
            image.id = dataInputStream.readShort();
            image.version = dataInputStream.readShort();
            final int n = dataInputStream.readInt();
            image.data = new byte[n];
            dataInputStream.read(image.data);
            return image;
        }
        catch (Exception ex) {
            return null;
        }
    }
    
    public final Image getImage(final int n) {
        // Bounds and null checks make any unknown index return null, including before setImageList
        // has run.
        if (this.images != null && n >= 0 && n < this.images.length && this.images[n] != null) {
            return this.images[n].image;
        }
        return null;
    }
    
    public final void setImage(final SpriteFrame image) {
        // Indexed by the frame's id, so images must already exist from setImageList and the id
        // must be below its length.
        this.images[image.id] = image;
        // Decodes the image before it is cached, so getImage can serve it at once.
        image.loadImage();
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        final DataOutputStream out = new DataOutputStream(byteArrayOutputStream);
        try {
            // Same layout that readImage parses.
            out.writeShort(image.id);
            out.writeShort(image.version);
            out.writeInt(image.data.length);
            out.write(image.data);
            final byte[] byteArray = byteArrayOutputStream.toByteArray();
            final StringBuffer sb = new StringBuffer();
            sb.append("VACImg").append(image.id);
            GameUtils.saveBytes(sb.toString(), byteArray);
            byteArrayOutputStream.close();
            out.close();
        }
        catch (Exception ex) {}
        // Releases one outstanding image reply and checks whether all are in.
        --ItemDataStore.pendingOps;
        notifyImagesIfIdle();
    }
    
    public final void setImageList(final Vector vector) {
        // The array is sized to the announced list, and any previous cache is discarded.
        this.images = new SpriteFrame[vector.size()];
        // Resets the shared counter for the image phase.
        ItemDataStore.pendingOps = 0;
        for (int length = this.images.length, i = 0; i < length; ++i) {
            final SpriteFrame spriteFrame = (SpriteFrame)vector.elementAt(i);
            final SpriteFrame image = readImage(spriteFrame.id);
            // A missing record or a different version triggers a request and counts one reply; a
            // match is placed at position i and decoded now.
            if (image == null || image.version != spriteFrame.version) {
                NetworkSender.getInstance().sendImageRequest(spriteFrame.id);
                ++ItemDataStore.pendingOps;
            }
            else {
                this.images[i] = image;
                image.loadImage();
            }
        }
        GameUtils.clearVector(vector);
        // For example, five images with two out of date send two requests and set pendingOps to 2;
        // sendEmptyCodeFour goes out after the second setImage, or at once here if none were
        // stale.
        notifyImagesIfIdle();
    }
}
