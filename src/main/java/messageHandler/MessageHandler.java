/*
 * The connection listener. Each reply the server sends has one of the types below (the server
 * uses the same numbers); onPacket reads its values in order, with their Java types (a Vector is a
 * short count and then its elements), and hands them to the screen method that waits for them.
 * Catalogs come in the byte format ItemDataStore keeps them in.
 */
package messageHandler;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import main.GameCanvas;
import main.NongTraiHoangCungMidlet;
import unnamed.BirdFeeder;
import unnamed.ChangePasswordScreen;
import unnamed.ContentPanel;
import unnamed.CropPlot;
import unnamed.Creature;
import unnamed.ChatMessage;
import unnamed.ConnectionListener;
import unnamed.DetailScreen;
import unnamed.FarmMenu;
import unnamed.FarmScreen;
import unnamed.FishPondScreen;
import unnamed.FishingScene;
import unnamed.FishingEffectItem;
import unnamed.GridCell;
import unnamed.InventoryItem;
import unnamed.ItemDataStore;
import unnamed.ItemInfoPopup;
import unnamed.Livestock;
import unnamed.LoginScreen;
import unnamed.LotteryScreen;
import unnamed.Packet;
import unnamed.PetStock;
import unnamed.Player;
import unnamed.PlayerData;
import unnamed.ProfileScreen;
import unnamed.PlayerInfoScreen;
import unnamed.ScreenPanel;
import unnamed.SpriteFrame;
import unnamed.SpriteItem;
import unnamed.TextLabel;

public final class MessageHandler implements ConnectionListener {

    static final byte MESSAGE = 1;
    static final byte ACTIVATE = 2;
    static final byte REGISTERED = 3;
    static final byte UPDATE = 4;
    static final byte LOGGED_IN = 5;
    static final byte IMAGE_LIST = 6;
    static final byte IMAGE = 7;
    static final byte ITEM_TYPES = 8;
    static final byte CATALOG = 9;
    static final byte STOCKS = 10;
    static final byte KINGDOM = 11;
    static final byte RANKING = 12;
    static final byte VILLAGES = 13;
    static final byte SEARCH_RESULTS = 14;
    static final byte TOP_UP_OPTIONS = 15;
    static final byte ITEM_BOUGHT = 16;
    static final byte STOCK_SOLD = 17;
    static final byte PET_SOLD = 18;
    static final byte GARDEN = 19;
    static final byte PLOT_ITEM = 20;
    static final byte TOY_ITEM = 21;
    static final byte PLOT_FLOWER = 22;
    static final byte MOVED = 23;
    static final byte ITEM_APPLIED = 24;
    static final byte CROP_COLLECTED = 25;
    static final byte COINS_PICKED = 26;
    static final byte POT_UPGRADE = 27;
    static final byte PLOT_FLAG_CLEARED = 28;
    static final byte ANIMAL_FED = 29;
    static final byte FLOWER_REWARD = 30;
    static final byte CLOUD = 31;
    static final byte CURRENCY = 33;
    static final byte NO_MONEY = 34;
    static final byte PLOTS_READY = 35;
    static final byte FARM_RESET = 36;
    static final byte AVATAR = 37;
    static final byte CHAT = 38;
    static final byte JOURNAL = 39;
    static final byte FRIEND_INVITE = 41;
    static final byte FRIEND_ANSWER = 42;
    static final byte GIFT = 43;
    static final byte GRANT = 44;
    static final byte MISSION = 46;
    static final byte DAILY_MISSIONS = 47;
    static final byte MISSION_DONE = 48;
    static final byte MISSION_CLAIMED = 49;
    static final byte PET_HARVEST = 51;
    static final byte PET_EXP = 52;
    static final byte VISITOR = 53;
    static final byte PEN = 54;
    static final byte FISH_PLACED = 55;
    static final byte FISH_FED = 56;
    static final byte FISH_HARVESTED = 57;
    static final byte POND_EXPANDED = 58;
    static final byte POND = 59;
    static final byte FISHING = 60;
    static final byte LOTTERY_DETAILS = 61;
    static final byte LOTTERY_DRAWS = 62;
    static final byte LOTTERY_SPUN = 63;
    static final byte SMS = 65;
    static final byte PROFILE = 66;
    static final byte PLAYER_INFO = 67;
    static final byte FOLLOW_UP = 68;

    public final void onPacket(Packet packet) {
        DataInputStream in = packet.getInput();
        try {
            switch (packet.type) {
                case MESSAGE:
                    GameCanvas.showMessage(in.readUTF());
                    break;
                case ACTIVATE:
                    GameCanvas.homeScene.promptActivation(in.readUTF(), in.readUTF());
                    break;
                case REGISTERED:
                    GameCanvas.homeScene.onRegisterResult(in.readBoolean());
                    break;
                case UPDATE:
                    LoginScreen.statusText = in.readUTF();
                    LoginScreen.pendingMessage = in.readUTF();
                    GameCanvas.homeScene.continueToGame();
                    break;
                case LOGGED_IN: {
                    PlayerData me = readPlayer(in);
                    me.userName = in.readUTF();
                    me.passwordHash = in.readUTF();
                    me.status = in.readUTF();
                    me.mobile = in.readUTF();
                    me.baseUrl = in.readUTF();
                    me.secretKey = in.readUTF();
                    NongTraiHoangCungMidlet.m_myPlayerInfo = me;
                    break;
                }
                case IMAGE_LIST: {
                    Vector list = new Vector();
                    for (int n = in.readShort(); n > 0; --n) {
                        SpriteFrame frame = new SpriteFrame();
                        frame.id = in.readShort();
                        frame.version = in.readShort();
                        list.addElement(frame);
                    }
                    ItemDataStore.getInstance().setImageList(list);
                    break;
                }
                case IMAGE: {
                    SpriteFrame frame = new SpriteFrame();
                    frame.id = in.readShort();
                    frame.version = in.readShort();
                    frame.data = new byte[in.readInt()];
                    in.readFully(frame.data);
                    ItemDataStore.getInstance().setImage(frame);
                    break;
                }
                case ITEM_TYPES: {
                    Vector list = new Vector();
                    for (int n = in.readShort(); n > 0; --n) {
                        ItemInfoPopup type = new ItemInfoPopup();
                        type.category = in.readByte();
                        type.name = in.readUTF();
                        type.sellPrice = in.readInt();
                        list.addElement(type);
                    }
                    ItemDataStore.getInstance().applyUpdates(list);
                    break;
                }
                case CATALOG:
                    readCatalog(in.readByte(), in);
                    break;
                case STOCKS: {
                    Vector list = new Vector();
                    for (int n = in.readShort(); n > 0; --n) {
                        byte kind = in.readByte();
                        short id = in.readShort();
                        InventoryItem item = newStock(kind, id);
                        item.kind = kind;
                        item.id = id;
                        item.count = in.readShort();
                        list.addElement(item);
                    }
                    ItemDataStore.getInstance().loadStocks(list);
                    break;
                }
                case KINGDOM:
                    if ((GameCanvas.gameData.ownerId = in.readInt()) == NongTraiHoangCungMidlet.m_myPlayerInfo.id) {
                        GameCanvas.gameData.visitTarget = null;
                    }
                    GameCanvas.gameData.enter();
                    break;
                case RANKING:
                    GameCanvas.gameData.showLevelMenu(readPlayers(in));
                    break;
                case VILLAGES:
                    GameCanvas.gameData.showVillageList(readPlayers(in));
                    break;
                case SEARCH_RESULTS:
                    GameCanvas.gameData.showSearchResults(readPlayers(in));
                    break;
                case TOP_UP_OPTIONS: {
                    Vector list = new Vector();
                    for (int n = in.readShort(); n > 0; --n) {
                        TextLabel option = new TextLabel();
                        option.text = in.readUTF();
                        option.line2 = in.readUTF();
                        option.line3 = in.readUTF();
                        option.line4 = in.readUTF();
                        list.addElement(option);
                    }
                    GameCanvas.gameData.showTopUpMenu(list);
                    break;
                }
                case ITEM_BOUGHT:
                    Player.applyItemChange(in.readByte(), in.readShort(), in.readShort(), in.readByte(), in.readInt());
                    GameCanvas.closeDialog();
                    break;
                case STOCK_SOLD:
                    Player.applyStockChange(in.readShort(), in.readShort(), in.readShort(), in.readInt(), in.readShort());
                    GameCanvas.closeDialog();
                    break;
                case PET_SOLD:
                    Player.applyTimedChange(in.readShort(), in.readLong(), in.readShort(), in.readInt());
                    GameCanvas.closeDialog();
                    break;
                case GARDEN: {
                    BirdFeeder[] plots = new BirdFeeder[in.readShort()];
                    for (int i = 0; i < plots.length; ++i) {
                        BirdFeeder plot = plots[i] = new BirdFeeder();
                        plot.itemId = in.readShort();
                        plot.sprite = ItemDataStore.getInstance().findPot(plot.itemId);
                        short flower = in.readShort();
                        short remaining = in.readShort();
                        if (flower != -1) {
                            plot.birdState.sprite = ItemDataStore.getInstance().findFlower(flower);
                            plot.load(ItemDataStore.getInstance().findFlower(flower), remaining);
                        }
                        plot.birdState.birdReady = in.readBoolean();
                        plot.birdState.harvestCount = in.readShort();
                        plot.birdState.birdType = in.readShort();
                        plot.birdState.hasBird = plot.birdState.birdType != -1;
                    }
                    Vector birds = new Vector();
                    for (int n = in.readShort(); n > 0; --n) {
                        Creature bird = new Creature(in.readByte());
                        bird.name = bird.sprite.name;
                        bird.itemId = ItemDataStore.getInstance().findBird(bird.id).startItemId;
                        bird.hungry = in.readBoolean();
                        bird.level = in.readShort();
                        birds.addElement(bird);
                    }
                    FishingEffectItem[] decor = new FishingEffectItem[in.readShort()];
                    for (int i = 0; i < decor.length; ++i) {
                        decor[i] = new FishingEffectItem();
                        decor[i].itemId = in.readShort();
                        decor[i].sprite = ItemDataStore.getInstance().findToy(decor[i].itemId);
                    }
                    FarmScreen.getInstance().setData(plots, birds, decor);
                    FarmScreen.getInstance().enter();
                    break;
                }
                case PLOT_ITEM:
                    FarmScreen.getInstance().setPlotItem(in.readShort(), in.readShort());
                    GameCanvas.closeDialog();
                    break;
                case TOY_ITEM:
                    FarmScreen.getInstance().setAnimalItem(in.readShort(), in.readShort());
                    GameCanvas.closeDialog();
                    break;
                case PLOT_FLOWER:
                    FarmScreen.getInstance().setPlotFlower(in.readShort(), in.readShort(), in.readShort());
                    GameCanvas.closeDialog();
                    break;
                case MOVED:
                    FarmScreen.getInstance().clearMoving(in.readInt(), in.readShort());
                    break;
                case ITEM_APPLIED:
                    FarmScreen.getInstance().applyItem(in.readShort(), in.readShort(), in.readShort(), in.readShort());
                    GameCanvas.closeDialog();
                    break;
                case CROP_COLLECTED:
                    FarmScreen.getInstance().collectCrop(in.readShort(), in.readInt(), in.readInt(), in.readInt());
                    GameCanvas.closeDialog();
                    break;
                case COINS_PICKED:
                    FarmScreen.getInstance().harvestReady(in.readShort(), in.readInt());
                    GameCanvas.closeDialog();
                    break;
                case POT_UPGRADE:
                    FarmScreen.getInstance().upgradeAnimal(in.readByte(), in.readShort(), in.readShort(), in.readInt(),
                            in.readShort(), in.readShort());
                    break;
                case PLOT_FLAG_CLEARED:
                    FarmScreen.getInstance().clearPlotFlag(in.readShort(), in.readShort());
                    GameCanvas.closeDialog();
                    break;
                case ANIMAL_FED:
                    FarmScreen.getInstance().feedAnimal(in.readShort(), in.readShort(), in.readInt(), in.readShort());
                    GameCanvas.closeDialog();
                    break;
                case FLOWER_REWARD:
                    FarmScreen.getInstance().applyFlowerReward(in.readShort(), in.readShort(), in.readInt(), in.readInt(),
                            in.readShort());
                    GameCanvas.closeDialog();
                    break;
                case CLOUD:
                    FarmScreen.getInstance().unlockCloud(in.readInt(), in.readInt());
                    break;
                case CURRENCY:
                    FarmScreen.getInstance().addCurrency(in.readByte(), in.readInt());
                    break;
                case NO_MONEY:
                    FarmScreen.getInstance().askForMoney();
                    break;
                case PLOTS_READY:
                    FarmScreen.getInstance().markPlotsReady();
                    GameCanvas.closeDialog();
                    break;
                case FARM_RESET:
                    FarmScreen.getInstance().resetState();
                    GameCanvas.closeDialog();
                    break;
                case AVATAR:
                    FarmScreen.setAvatar(in.readShort());
                    break;
                case CHAT:
                    FarmScreen.addChatMessage(in.readInt(), in.readUTF(), in.readUTF(), in.readUTF());
                    break;
                case JOURNAL: {
                    Vector list = new Vector();
                    for (int n = in.readShort(); n > 0; --n) {
                        TextLabel entry = new TextLabel();
                        entry.text = in.readUTF();
                        list.addElement(entry);
                    }
                    FarmScreen.showJournal(list);
                    break;
                }
                case FRIEND_INVITE:
                    FarmScreen.handleFriendInvite(readPlayer(in));
                    break;
                case FRIEND_ANSWER:
                    FarmScreen.handleFriendRequest(readPlayer(in), in.readBoolean());
                    break;
                case GIFT:
                    FarmScreen.giftItem(in.readUTF(), in.readByte(), in.readInt(), in.readInt());
                    break;
                case GRANT:
                    FarmScreen.grantItem(in.readInt(), in.readShort(), in.readShort(), in.readInt());
                    break;
                case MISSION:
                    FarmScreen.showMissionDialog(in.readShort(), readTexts(in), in.readShort(), in.readShort(), in.readShort(),
                            readItems(in));
                    break;
                case DAILY_MISSIONS:
                    FarmScreen.getInstance().showDailyMissions(in.readByte(), in.readInt(), in.readInt(), in.readInt(),
                            in.readInt(), in.readInt(), readItems(in), in.readBoolean(), readTexts(in), in.readInt());
                    break;
                case MISSION_DONE:
                    FarmScreen.getInstance().showItemList(in.readShort(), in.readShort(), in.readShort(), in.readShort(),
                            readItems(in), in.readInt());
                    break;
                case MISSION_CLAIMED:
                    FarmScreen.getInstance().claimMission(in.readInt(), in.readInt());
                    break;
                case PET_HARVEST:
                    FarmMenu.getInstance().onHarvest(in.readShort(), in.readLong(), in.readInt(), in.readShort());
                    GameCanvas.closeDialog();
                    break;
                case PET_EXP:
                    FarmMenu.getInstance().onExpGained(in.readShort(), in.readLong(), in.readShort());
                    GameCanvas.closeDialog();
                    break;
                case PEN: {
                    int owner = in.readInt();
                    Vector pets = new Vector();
                    for (int n = in.readShort(); n > 0; --n) {
                        PetStock pet = new PetStock(in.readShort());
                        pet.name = pet.data.name;
                        pet.sprite = pet.data;
                        pet.lastTime = in.readLong();
                        pet.level = in.readShort();
                        pet.hungry = in.readBoolean();
                        pets.addElement(pet);
                    }
                    FarmMenu.getInstance().setPlayers(owner, pets, readTexts(in));
                    FarmMenu.getInstance().enter();
                    break;
                }
                case VISITOR:
                    FarmMenu.getInstance().showVisitorMessage(in.readUTF());
                    break;
                case FISH_PLACED:
                    FishPondScreen.getInstance().placeFish(in.readShort(), in.readShort(), in.readShort());
                    GameCanvas.closeDialog();
                    break;
                case FISH_FED:
                    FishPondScreen.getInstance().activateFish(in.readShort(), in.readInt(), in.readShort(), in.readShort());
                    GameCanvas.closeDialog();
                    break;
                case FISH_HARVESTED:
                    FishPondScreen.getInstance().harvestFish(in.readShort(), in.readInt(), in.readInt(), in.readInt());
                    GameCanvas.closeDialog();
                    break;
                case POND: {
                    ScreenPanel[] slots = new ScreenPanel[in.readShort()];
                    for (short i = 0; i < slots.length; ++i) {
                        slots[i] = new ScreenPanel();
                        short fish = in.readShort();
                        if (fish != -1) {
                            slots[i].panel = new Livestock(ItemDataStore.getInstance().findFish(fish), in.readShort(), i);
                            slots[i].panel.growthProgress = in.readShort();
                            slots[i].panel.chooseAnimation();
                        }
                    }
                    FishPondScreen.getInstance().setSlots(slots);
                    FishPondScreen.getInstance().enter();
                    break;
                }
                case POND_EXPANDED:
                    FishPondScreen.getInstance().expandPond(in.readInt(), in.readInt());
                    break;
                case FISHING:
                    FishingScene.getInstance().startFishing(in.readByte(), in.readByte());
                    break;
                case LOTTERY_DETAILS:
                    DetailScreen.getInstance().readDetails(packet);
                    break;
                case LOTTERY_DRAWS: {
                    Vector list = new Vector();
                    for (int n = in.readShort(); n > 0; --n) {
                        ChatMessage draw = new ChatMessage();
                        draw.text = in.readUTF();
                        draw.messageId = in.readByte();
                        list.addElement(draw);
                    }
                    LotteryScreen.getInstance().show(list);
                    break;
                }
                case LOTTERY_SPUN:
                    LotteryScreen.getInstance().showResult(in.readInt(), in.readInt(), in.readUTF());
                    break;
                case SMS:
                    ChangePasswordScreen.getInstance().sendSms(in.readUTF(), in.readUTF());
                    break;
                case PROFILE:
                    ProfileScreen.getInstance().show(readPlayer(in));
                    break;
                case PLAYER_INFO:
                    PlayerInfoScreen.getInstance().show(readPlayer(in));
                    break;
                case FOLLOW_UP:
                    new Thread(new DelayedExitTask(this)).start();
                    break;
            }
        } catch (IOException e) {
        }
    }

    // A player as the lists and the login show him: id, name, level, avatar, gender, experience, Coin, Ruby.
    private static PlayerData readPlayer(DataInputStream in) throws IOException {
        PlayerData player = new PlayerData();
        player.id = in.readInt();
        player.name = in.readUTF();
        player.level = in.readShort();
        player.setAvatar(in.readShort());
        player.gender = in.readByte();
        player.experience = in.readInt();
        player.currencies[0] = in.readInt();
        player.currencies[1] = in.readInt();
        return player;
    }

    // Each kind of stock has its own class, the one ItemDataStore.addStock makes for it.
    private static InventoryItem newStock(byte kind, short id) {
        switch (kind) {
            case 0: return new CropPlot();
            case 1: return new BirdFeeder();
            case 2: return new Creature(id);
            case 3: return new FishingEffectItem();
            case 4: return new ContentPanel();
            case 5: return new GridCell();
            case 6: return new PetStock(id);
            case 7: return new SpriteItem(id);
            default: return new Livestock();
        }
    }

    private static Vector readTexts(DataInputStream in) throws IOException {
        Vector list = new Vector();
        for (int n = in.readShort(); n > 0; --n) {
            list.addElement(in.readUTF());
        }
        return list;
    }

    // Reward items: kind, catalog id, count, with the catalog entry that draws them.
    private static Vector readItems(DataInputStream in) throws IOException {
        ItemDataStore store = ItemDataStore.getInstance();
        Vector list = new Vector();
        for (int n = in.readShort(); n > 0; --n) {
            InventoryItem item = new InventoryItem();
            item.kind = in.readByte();
            item.id = in.readShort();
            item.count = in.readShort();
            switch (item.kind) {
                case 0: item.sprite = store.findFlower(item.id); break;
                case 1: item.sprite = store.findPot(item.id); break;
                case 2: item.sprite = store.findBird(item.id); break;
                case 3: item.sprite = store.findToy(item.id); break;
                case 4: item.sprite = store.findFood(item.id); break;
                case 5: item.sprite = store.findFertilizer(item.id); break;
                case 6: item.sprite = store.findPet(item.id); break;
                case 7: item.sprite = store.findAvatar(item.id); break;
                default: item.sprite = store.findFish(item.id);
            }
            list.addElement(item);
        }
        return list;
    }

    private static Vector readPlayers(DataInputStream in) throws IOException {
        Vector list = new Vector();
        for (int n = in.readShort(); n > 0; --n) {
            list.addElement(readPlayer(in));
        }
        return list;
    }

    // A catalog comes in the byte format ItemDataStore keeps it in.
    private static void readCatalog(byte category, DataInputStream in) {
        ItemDataStore store = ItemDataStore.getInstance();
        switch (category) {
            case 0: store.setFlowers(ItemDataStore.readFlowers(in)); break;
            case 1: store.setPots(ItemDataStore.readPots(in)); break;
            case 2: store.setBirds(ItemDataStore.readBirds(in)); break;
            case 3: store.setToys(ItemDataStore.readToys(in)); break;
            case 4: store.setFoods(ItemDataStore.readFoods(in)); break;
            case 5: store.setFertilizers(ItemDataStore.readFertilizers(in)); break;
            case 6: store.setPets(ItemDataStore.readPets(in)); break;
            case 7: store.setAvatars(ItemDataStore.readAvatars(in)); break;
            default: store.setFishes(ItemDataStore.readFishes(in));
        }
    }

    public final void onDone() {
    }

    // The connection ended: a notice whose OK goes back to the login.
    public final void onTimeout() {
        GameCanvas.showNotice("Mất kết nối", new ShutdownTask(this));
    }

    public final void onClose() {
        GameCanvas.showNotice("Mất kết nối", new ShutdownTask(this));
    }

    public final void onFailure() {
        GameCanvas.showMessage("Không thể kết nối");
    }
}
