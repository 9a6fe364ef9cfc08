/*
 * Builds one Packet per request the screens make and queues it on NetFactory's PacketSenderThread.
 * sendEmptyCode<N> sends an empty packet of type N; every other request has its own type below.
 * The server answers with the reply types named in messageHandler.MessageHandler.
 */
package unnamed;

import java.io.IOException;

/**
 * Every request goes through one shared instance; each method builds a fresh Packet, writes its
 * fields in a fixed order and hands it to enqueue without waiting for any reply.
 */
public final class NetworkSender {
    /**
     * Request type bytes, passed to the Packet constructor; NetFactory.writePacket puts a packet's
     * type in the first byte of its frame, ahead of the two body-length bytes.
     */
    static final byte STRING = 1;
    static final byte LOGIN = 2;
    static final byte REGISTER = 3;
    static final byte CHANGE_PASSWORD = 5;
    static final byte IMAGE = 7;
    static final byte CATALOG = 9;
    static final byte KINGDOM = 10;
    static final byte RANKING = 11;
    static final byte POND = 12;
    static final byte BARN = 13;
    static final byte FARM = 14;
    static final byte SEARCH = 15;
    static final byte INVITE_FRIEND = 16;
    static final byte REMOVE_KINGDOM = 17;
    static final byte TOP_UP_CARD = 18;
    static final byte PROFILE = 19;
    static final byte AVATAR = 20;
    static final byte SPIN = 21;
    static final byte BUY = 22;
    static final byte SELL = 23;
    static final byte SELL_PET = 24;
    static final byte OPEN_CLOUD = 25;
    static final byte EXPAND_POND = 26;
    static final byte PLACE_POT = 27;
    static final byte STORE_POT = 28;
    static final byte PLANT = 29;
    static final byte FERTILIZE = 30;
    static final byte PLACE_TOY = 31;
    static final byte MOVE_PLOT = 32;
    static final byte MOVE_TOY = 33;
    static final byte HARVEST = 34;
    static final byte PICK_COINS = 35;
    static final byte WATER = 37;
    static final byte CATCH_WORMS = 38;
    static final byte UPGRADE_POT = 42;
    static final byte CHAT = 43;
    static final byte ANSWER_FRIEND = 44;
    static final byte PLACE_FISH = 45;
    static final byte FEED_FISH = 46;
    static final byte USE_ITEM = 47;
    static final byte FISH = 48;
    static final byte LOTTERY_LIST = 49;
    static final byte LOTTERY_DETAILS = 50;
    static final byte GIFT_BY_NAME = 51;
    static final byte COLLECT_MANURE = 52;
    static final byte FEED_BIRD = 53;
    static final byte MISSION_HELP = 54;
    static final byte COLLECT_PET = 55;
    static final byte FEED_PET = 56;
    static final byte HARVEST_FISH = 57;

    private static NetworkSender instance;

    /**
     * Created on the first call and reused afterwards, so every screen queues through the same
     * sender.
     */
    public static NetworkSender getInstance() {
        if (instance == null) {
            instance = new NetworkSender();
        }
        return instance;
    }

    /**
     * The queue belongs to the PacketSenderThread that NetFactory.connect creates; connect must
     * have run first, because until then that sender field is null. Nothing is written to the
     * socket here.
     */
    private static void enqueue(Packet packet) {
        NetFactory.getInstance().sender.enqueue(packet);
    }

    /**
     * NetFactory.release clears running, ready and connected, then closes input, output and
     * socket, each in its own try, so one failing close does not stop the others and a stream that
     * is already null is passed over.
     */
    public final void disconnect() {
        NetFactory.getInstance().close();
    }

    /**
     * These requests carry only their type: no field is written, and none of the numbers in these
     * method names appears among the named constants above.
     */
    public final void sendEmptyCodeFour() {
        enqueue(new Packet(4));
    }

    public final void sendEmptyCodeSix() {
        enqueue(new Packet(6));
    }

    public final void sendEmptyCodeEight() {
        enqueue(new Packet(8));
    }

    public final void sendEmptyCodeThirtySix() {
        enqueue(new Packet(36));
    }

    public final void sendEmptyCodeThirtyNine() {
        enqueue(new Packet(39));
    }

    public final void sendEmptyCodeForty() {
        enqueue(new Packet(40));
    }

    public final void sendEmptyCodeFortyOne() {
        enqueue(new Packet(41));
    }

    public final void sendEmptyCodeSixtyFour() {
        enqueue(new Packet(64));
    }

    public final void sendEmptyCodeSixtyFive() {
        enqueue(new Packet(65));
    }

    public final void sendEmptyCodeSixtySix() {
        enqueue(new Packet(66));
    }

    public final void sendEmptyCodeEightyEight() {
        enqueue(new Packet(88));
    }

    // Device id, sent first on every connection; on a password recovery connection the second one is the account.
    public final void sendString(String text) {
        Packet packet = new Packet(STRING);
        try {
            packet.getOutput().writeUTF(text);
        } catch (IOException e) {
        }
        enqueue(packet);
    }

    /**
     * The writes define the wire layout: account, password, then version, one writeUTF each;
     * swapping two lines swaps the fields that go out.
     */
    public final void sendLogin(String account, String password, String version) {
        Packet packet = new Packet(LOGIN);
        try {
            packet.getOutput().writeUTF(account);
            packet.getOutput().writeUTF(password);
            packet.getOutput().writeUTF(version);
        } catch (IOException e) {
        }
        enqueue(packet);
    }

    /**
     * Same three-string layout as sendLogin, with the device id in the third place where login
     * puts the version.
     */
    public final void sendRegister(String account, String password, String deviceId) {
        Packet packet = new Packet(REGISTER);
        try {
            packet.getOutput().writeUTF(account);
            packet.getOutput().writeUTF(password);
            packet.getOutput().writeUTF(deviceId);
        } catch (IOException e) {
        }
        enqueue(packet);
    }

    /**
     * Three strings again: the account, then the old password, then the new one.
     */
    public final void sendChangePassword(String account, String oldPassword, String newPassword) {
        Packet packet = new Packet(CHANGE_PASSWORD);
        try {
            packet.getOutput().writeUTF(account);
            packet.getOutput().writeUTF(oldPassword);
            packet.getOutput().writeUTF(newPassword);
        } catch (IOException e) {
        }
        enqueue(packet);
    }

    /**
     * imageId is an int parameter but goes out through writeShort, so only a short field is
     * written.
     */
    public final void sendImageRequest(int imageId) {
        Packet packet = new Packet(IMAGE);
        try {
            packet.getOutput().writeShort(imageId);
        } catch (IOException e) {
        }
        enqueue(packet);
    }

    /**
     * The category travels as a single byte and is the whole body.
     */
    public final void sendCatalogRequest(byte category) {
        Packet packet = new Packet(CATALOG);
        try {
            packet.getOutput().writeByte(category);
        } catch (IOException e) {
        }
        enqueue(packet);
    }

    /**
     * playerId is written as a full int here, as in the pond, barn, farm, invite and remove
     * requests.
     */
    public final void sendKingdomRequest(int playerId) {
        Packet packet = new Packet(KINGDOM);
        try {
            packet.getOutput().writeInt(playerId);
        } catch (IOException e) {
        }
        enqueue(packet);
    }

    /**
     * The ranking mode is written as a short, not a byte.
     */
    public final void sendRankingRequest(int mode) {
        Packet packet = new Packet(RANKING);
        try {
            packet.getOutput().writeShort(mode);
        } catch (IOException e) {
        }
        enqueue(packet);
    }

    public final void sendPondRequest(int playerId) {
        Packet packet = new Packet(POND);
        try {
            packet.getOutput().writeInt(playerId);
        } catch (IOException e) {
        }
        enqueue(packet);
    }

    public final void sendBarnRequest(int playerId) {
        Packet packet = new Packet(BARN);
        try {
            packet.getOutput().writeInt(playerId);
        } catch (IOException e) {
        }
        enqueue(packet);
    }

    public final void sendFarmRequest(int playerId) {
        Packet packet = new Packet(FARM);
        try {
            packet.getOutput().writeInt(playerId);
        } catch (IOException e) {
        }
        enqueue(packet);
    }

    /**
     * Layout: type byte, name string, levelFrom and levelTo as shorts, then the male byte;
     * sendSearch(1, "An", 10, 20, 0) writes 1, "An", 10, 20, 0 in that order.
     */
    public final void sendSearch(int type, String name, int levelFrom, int levelTo, int male) {
        Packet packet = new Packet(SEARCH);
        try {
            packet.getOutput().writeByte(type);
            packet.getOutput().writeUTF(name);
            packet.getOutput().writeShort(levelFrom);
            packet.getOutput().writeShort(levelTo);
            packet.getOutput().writeByte(male);
        } catch (IOException e) {
        }
        enqueue(packet);
    }

    public final void sendInviteFriend(int playerId) {
        Packet packet = new Packet(INVITE_FRIEND);
        try {
            packet.getOutput().writeInt(playerId);
        } catch (IOException e) {
        }
        enqueue(packet);
    }

    public final void removeKingdom(int playerId) {
        Packet packet = new Packet(REMOVE_KINGDOM);
        try {
            packet.getOutput().writeInt(playerId);
        } catch (IOException e) {
        }
        enqueue(packet);
    }

    /**
     * Writes five strings in parameter order, account, provider, serial, code, cardType, and
     * nothing else.
     */
    public final void sendFourStringsAndByte(String account, String provider, String serial, String code, String cardType) {
        Packet packet = new Packet(TOP_UP_CARD);
        try {
            packet.getOutput().writeUTF(account);
            packet.getOutput().writeUTF(provider);
            packet.getOutput().writeUTF(serial);
            packet.getOutput().writeUTF(code);
            packet.getOutput().writeUTF(cardType);
        } catch (IOException e) {
        }
        enqueue(packet);
    }

    /**
     * Four strings in parameter order, then gender as a single byte.
     */
    public final void sendProfile(String account, String name, String status, String mobile, int gender) {
        Packet packet = new Packet(PROFILE);
        try {
            packet.getOutput().writeUTF(account);
            packet.getOutput().writeUTF(name);
            packet.getOutput().writeUTF(status);
            packet.getOutput().writeUTF(mobile);
            packet.getOutput().writeByte(gender);
        } catch (IOException e) {
        }
        enqueue(packet);
    }

    /**
     * The name string first, then avatarId as a short.
     */
    public final void sendAvatar(String name, int avatarId) {
        Packet packet = new Packet(AVATAR);
        try {
            packet.getOutput().writeUTF(name);
            packet.getOutput().writeShort(avatarId);
        } catch (IOException e) {
        }
        enqueue(packet);
    }

    /**
     * One byte, the given value, is the whole body.
     */
    public final void sendSpin(byte value) {
        Packet packet = new Packet(SPIN);
        try {
            packet.getOutput().writeByte(value);
        } catch (IOException e) {
        }
        enqueue(packet);
    }

    /**
     * Body order: category byte, itemId short, quantity short, currency byte; arguments (2, 15, 3,
     * 1) go out as byte 2, short 15, short 3, byte 1.
     */
    public final void sendByteShortsByte(byte category, int itemId, int quantity, int currency) {
        Packet packet = new Packet(BUY);
        try {
            packet.getOutput().writeByte(category);
            packet.getOutput().writeShort(itemId);
            packet.getOutput().writeShort(quantity);
            packet.getOutput().writeByte(currency);
        } catch (IOException e) {
        }
        enqueue(packet);
    }

    /**
     * Quantity comes first here, unlike sendSellPet; kind is a byte parameter but is written with
     * writeShort, like quantity and itemId.
     */
    public final void sendSell(int quantity, byte kind, int itemId) {
        Packet packet = new Packet(SELL);
        try {
            packet.getOutput().writeShort(quantity);
            packet.getOutput().writeShort(kind);
            packet.getOutput().writeShort(itemId);
        } catch (IOException e) {
        }
        enqueue(packet);
    }

    /**
     * kind and itemId as shorts, then the 64-bit key through writeLong.
     */
    public final void sendSellPet(byte kind, int itemId, long key) {
        Packet packet = new Packet(SELL_PET);
        try {
            packet.getOutput().writeShort(kind);
            packet.getOutput().writeShort(itemId);
            packet.getOutput().writeLong(key);
        } catch (IOException e) {
        }
        enqueue(packet);
    }

    /**
     * The confirm value is the only field, one byte; sendByteEight sends the same body under
     * EXPAND_POND.
     */
    public final void sendByteSeven(int confirm) {
        Packet packet = new Packet(OPEN_CLOUD);
        try {
            packet.getOutput().writeByte(confirm);
        } catch (IOException e) {
        }
        enqueue(packet);
    }

    public final void sendByteEight(int confirm) {
        Packet packet = new Packet(EXPAND_POND);
        try {
            packet.getOutput().writeByte(confirm);
        } catch (IOException e) {
        }
        enqueue(packet);
    }

    /**
     * Plot index, then pot id, both shorts; sendStorePot uses the same layout under its own type.
     */
    public final void sendPlacePot(int plot, int potId) {
        Packet packet = new Packet(PLACE_POT);
        try {
            packet.getOutput().writeShort(plot);
            packet.getOutput().writeShort(potId);
        } catch (IOException e) {
        }
        enqueue(packet);
    }

    public final void sendStorePot(int plot, int potId) {
        Packet packet = new Packet(STORE_POT);
        try {
            packet.getOutput().writeShort(plot);
            packet.getOutput().writeShort(potId);
        } catch (IOException e) {
        }
        enqueue(packet);
    }

    /**
     * Plot, then flower id, both shorts. FlowerSelectAction passes the farm's selectedIndex[0] and
     * the chosen CropPlot's id, so a flower with id 12 chosen for plot 4 gives sendPlant(4, 12).
     */
    public final void sendPlant(int plot, int flowerId) {
        Packet packet = new Packet(PLANT);
        try {
            packet.getOutput().writeShort(plot);
            packet.getOutput().writeShort(flowerId);
        } catch (IOException e) {
        }
        enqueue(packet);
    }

    /**
     * Plot, then item id, both as shorts.
     */
    public final void sendFertilize(int plot, int itemId) {
        Packet packet = new Packet(FERTILIZE);
        try {
            packet.getOutput().writeShort(plot);
            packet.getOutput().writeShort(itemId);
        } catch (IOException e) {
        }
        enqueue(packet);
    }

    /**
     * Slot, then toy id, both as shorts.
     */
    public final void sendPlaceToy(int slot, int toyId) {
        Packet packet = new Packet(PLACE_TOY);
        try {
            packet.getOutput().writeShort(slot);
            packet.getOutput().writeShort(toyId);
        } catch (IOException e) {
        }
        enqueue(packet);
    }

    /**
     * Source index before destination; sendMoveAnimal keeps the same from/to order under MOVE_TOY.
     */
    public final void sendMovePlot(int from, int to) {
        Packet packet = new Packet(MOVE_PLOT);
        try {
            packet.getOutput().writeShort(from);
            packet.getOutput().writeShort(to);
        } catch (IOException e) {
        }
        enqueue(packet);
    }

    public final void sendMoveAnimal(int from, int to) {
        Packet packet = new Packet(MOVE_TOY);
        try {
            packet.getOutput().writeShort(from);
            packet.getOutput().writeShort(to);
        } catch (IOException e) {
        }
        enqueue(packet);
    }

    /**
     * Only the plot is sent, with no farm id, unlike sendPickCoins, sendWater and sendCatchWorms,
     * which put the farm id int first.
     */
    public final void sendHarvest(int plot) {
        Packet packet = new Packet(HARVEST);
        try {
            packet.getOutput().writeShort(plot);
        } catch (IOException e) {
        }
        enqueue(packet);
    }

    /**
     * Farm id as an int, then plot as a short; sendWater writes an identical body under WATER.
     */
    public final void sendPickCoins(int farmId, int plot) {
        Packet packet = new Packet(PICK_COINS);
        try {
            packet.getOutput().writeInt(farmId);
            packet.getOutput().writeShort(plot);
        } catch (IOException e) {
        }
        enqueue(packet);
    }

    public final void sendWater(int farmId, int plot) {
        Packet packet = new Packet(WATER);
        try {
            packet.getOutput().writeInt(farmId);
            packet.getOutput().writeShort(plot);
        } catch (IOException e) {
        }
        enqueue(packet);
    }

    /**
     * Takes its plot as a short parameter where the two requests above take an int, yet the field
     * written is a short in all three.
     */
    public final void sendCatchWorms(int farmId, short plot) {
        Packet packet = new Packet(CATCH_WORMS);
        try {
            packet.getOutput().writeInt(farmId);
            packet.getOutput().writeShort(plot);
        } catch (IOException e) {
        }
        enqueue(packet);
    }

    /**
     * step as one byte, then value as a short.
     */
    public final void sendUpgradePot(int step, int value) {
        Packet packet = new Packet(UPGRADE_POT);
        try {
            packet.getOutput().writeByte(step);
            packet.getOutput().writeShort(value);
        } catch (IOException e) {
        }
        enqueue(packet);
    }

    /**
     * Recipient id as an int, then the message text as a string.
     */
    public final void sendChat(int playerId, String text) {
        Packet packet = new Packet(CHAT);
        try {
            packet.getOutput().writeInt(playerId);
            packet.getOutput().writeUTF(text);
        } catch (IOException e) {
        }
        enqueue(packet);
    }

    /**
     * The answer is a boolean written after the player id.
     */
    public final void sendFriendAnswer(int playerId, boolean accept) {
        Packet packet = new Packet(ANSWER_FRIEND);
        try {
            packet.getOutput().writeInt(playerId);
            packet.getOutput().writeBoolean(accept);
        } catch (IOException e) {
        }
        enqueue(packet);
    }

    /**
     * Only the fish id, as a short; no pond owner id is sent.
     */
    public final void sendPlaceFish(int fishId) {
        Packet packet = new Packet(PLACE_FISH);
        try {
            packet.getOutput().writeShort(fishId);
        } catch (IOException e) {
        }
        enqueue(packet);
    }

    /**
     * Pond owner id as an int, then slot and food id as shorts.
     */
    public final void sendFeedFish(int playerId, int slot, int foodId) {
        Packet packet = new Packet(FEED_FISH);
        try {
            packet.getOutput().writeInt(playerId);
            packet.getOutput().writeShort(slot);
            packet.getOutput().writeShort(foodId);
        } catch (IOException e) {
        }
        enqueue(packet);
    }

    /**
     * The item id, as a short, is the whole body.
     */
    public final void sendItem(int itemId) {
        Packet packet = new Packet(USE_ITEM);
        try {
            packet.getOutput().writeShort(itemId);
        } catch (IOException e) {
        }
        enqueue(packet);
    }

    /**
     * baitId is an int parameter but goes out as a single byte.
     */
    public final void sendFish(int baitId) {
        Packet packet = new Packet(FISH);
        try {
            packet.getOutput().writeByte(baitId);
        } catch (IOException e) {
        }
        enqueue(packet);
    }

    /**
     * No body. LotteryScreen.resend shows the waiting overlay before calling this, and
     * LotteryScreen.show, which takes the list of draws, closes that dialog.
     */
    public final void sendLotteryList() {
        enqueue(new Packet(LOTTERY_LIST));
    }

    /**
     * No body; LotteryDetailsAction shows the waiting overlay before calling it.
     */
    public final void sendLotteryDetails() {
        enqueue(new Packet(LOTTERY_DETAILS));
    }

    /**
     * Friend name first, then kind byte, item id short and quantity as a full int, wider than the
     * short quantity in the buy request.
     */
    public final void sendGift(String friendName, byte kind, int itemId, int quantity) {
        Packet packet = new Packet(GIFT_BY_NAME);
        try {
            packet.getOutput().writeUTF(friendName);
            packet.getOutput().writeByte(kind);
            packet.getOutput().writeShort(itemId);
            packet.getOutput().writeInt(quantity);
        } catch (IOException e) {
        }
        enqueue(packet);
    }

    /**
     * Bird id as a short; sendFeedBird writes the same body under FEED_BIRD.
     */
    public final void sendCollectManure(int birdId) {
        Packet packet = new Packet(COLLECT_MANURE);
        try {
            packet.getOutput().writeShort(birdId);
        } catch (IOException e) {
        }
        enqueue(packet);
    }

    public final void sendFeedBird(int birdId) {
        Packet packet = new Packet(FEED_BIRD);
        try {
            packet.getOutput().writeShort(birdId);
        } catch (IOException e) {
        }
        enqueue(packet);
    }

    /**
     * No body; MissionCallback sends it only after checking that currencies[1] is at least
     * MissionHintAction.getMissionCount.
     */
    public final void sendMissionHelp() {
        enqueue(new Packet(MISSION_HELP));
    }

    /**
     * Pet type as a short, then the 64-bit key; sendFeedPet writes the same two fields under
     * FEED_PET.
     */
    public final void sendCollectPet(int petType, long key) {
        Packet packet = new Packet(COLLECT_PET);
        try {
            packet.getOutput().writeShort(petType);
            packet.getOutput().writeLong(key);
        } catch (IOException e) {
        }
        enqueue(packet);
    }

    public final void sendFeedPet(int petType, long key) {
        Packet packet = new Packet(FEED_PET);
        try {
            packet.getOutput().writeShort(petType);
            packet.getOutput().writeLong(key);
        } catch (IOException e) {
        }
        enqueue(packet);
    }

    /**
     * Pond owner id, then slot; HarvestCommand passes GameCanvas.worldMap.ownerId and the selected
     * slot, and calls this only when that slot's panel is not null.
     */
    public final void sendHarvestFish(int playerId, int slot) {
        Packet packet = new Packet(HARVEST_FISH);
        try {
            packet.getOutput().writeInt(playerId);
            packet.getOutput().writeShort(slot);
        } catch (IOException e) {
        }
        enqueue(packet);
    }
}
