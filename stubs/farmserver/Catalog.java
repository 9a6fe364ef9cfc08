/*
 * The stand-in server's item catalogs (part of the stand-in for the game's server): ITEMS items in
 * each of the nine categories, written in the byte formats ItemDataStore stores and reads. Item i
 * of category c has id i + 1, level i + 1, the Coin/Ruby prices below and image c * ITEMS + i (a
 * blank sheet of four FRAME x FRAME rows).
 */
package farmserver;

import java.io.DataOutputStream;
import java.io.IOException;

final class Catalog {

    static int coin(int category, int index) {
        return 10 * (category + 1) * (index + 1);
    }

    static int ruby(int category, int index) {
        return index;
    }

    static void write(DataOutputStream o, int c) throws IOException {
        o.writeShort(FarmServer.ITEMS + (c == 3 ? 2 : 0));
        for (int i = 0; i < FarmServer.ITEMS; ++i) {
            int id = i + 1, level = i + 1, coin = coin(c, i), ruby = ruby(c, i);
            String name = FarmServer.CATEGORIES[c] + " " + id;
            String config = (c * FarmServer.ITEMS + i) + ",0,0," + FarmServer.FRAME + "," + FarmServer.FRAME;
            switch (c) {
                case 0: // flower: type id name level growTime v0 v1 totalGrowTime plantId harvestCount price
                        //         growthDays harvestInterval config
                    o.writeByte(c); o.writeShort(id); o.writeUTF(name); o.writeShort(level); o.writeShort(Garden.growTime(id));
                    o.writeInt(coin); o.writeInt(ruby); o.writeShort(Garden.growTime(id)); o.writeShort(id); o.writeInt(id);
                    o.writeShort(coin / 5); o.writeShort(id); o.writeShort(Garden.interval(id));
                    break;
                case 1: // pot: type id name level v0 v1 tier cost strength level2 agility price devPercent
                        //      expPercent coinPercent config
                    o.writeByte(c); o.writeShort(id); o.writeUTF(name); o.writeShort(level); o.writeInt(coin);
                    o.writeInt(ruby); o.writeByte(id); o.writeShort(coin); o.writeShort(id); o.writeInt(level);
                    o.writeShort(id); o.writeShort(coin / 2); o.writeShort(5 * id); o.writeShort(5 * id);
                    o.writeShort(5 * id);
                    break;
                case 2: // bird: type id name v0 v1 startItemId price breedCount breedId daysToFly foodItemId
                        //       growthDays sellPrice config
                    o.writeByte(c); o.writeByte(id); o.writeUTF(name); o.writeInt(coin); o.writeInt(ruby);
                    o.writeShort(id); o.writeShort(coin); o.writeByte(1); o.writeByte(id); o.writeByte(3);
                    o.writeShort(id); o.writeByte(id); o.writeShort(coin / 2);
                    break;
                case 3: // toy: type id level name v0 v1 price sellPrice config
                case 7: // avatar: type id level name v0 v1 price sellPrice cost config owned
                    o.writeByte(c); o.writeByte(id); o.writeShort(level); o.writeUTF(name); o.writeInt(coin);
                    o.writeInt(ruby); o.writeShort(coin); o.writeShort(coin / 2);
                    if (c == 7) {
                        o.writeShort(coin);
                    }
                    break;
                case 4: // food: kind id level name type v0 v1 price cost fromTime config
                    o.writeByte(c); o.writeByte(id); o.writeShort(level); o.writeUTF(name); o.writeShort(id);
                    o.writeInt(coin); o.writeInt(ruby); o.writeShort(coin); o.writeShort(coin / 2); o.writeShort(0);
                    break;
                case 5: // fertilizer: type id level name tier v0 v1 price config
                    o.writeByte(c); o.writeByte(id); o.writeShort(level); o.writeUTF(name); o.writeByte(id);
                    o.writeInt(coin); o.writeInt(ruby); o.writeShort(coin);
                    break;
                case 6: // pet: type id name v0 v1 level price feedItemId rank daysToDie feedIntervalHours
                        //      bornItemId hoursBorn, two feed sheets and two born sheets, then the frame
                        //      layout in place of the config
                    String sheet = (c * FarmServer.ITEMS + i) + ",0,0," + FarmServer.FRAME + "," + FarmServer.FRAME + ",2";
                    o.writeByte(c); o.writeShort(id); o.writeUTF(name); o.writeInt(coin); o.writeInt(ruby);
                    o.writeShort(level); o.writeShort(coin / 2); o.writeShort(id); o.writeByte(id); o.writeShort(3);
                    o.writeShort(4); o.writeShort(id); o.writeShort(8); o.writeUTF(sheet + ",0"); o.writeUTF(sheet + ",0");
                    o.writeUTF(sheet + ",0,0,0,0,0,0,0,0,0,0"); o.writeUTF(sheet + ",0,0,0,0,0,0,0,0,0,0");
                    config = "40,40,20,20,1.0,2,0,1,0,1,0";
                    break;
                default: // fish: id name growthGoal v0 v1 totalTime requiredLevel growthRate sellPrice stageCount
                         //       harvestTime config
                    o.writeShort(id); o.writeUTF(name); o.writeShort(100); o.writeInt(coin); o.writeInt(ruby);
                    o.writeShort(60 * id); o.writeShort(level); o.writeInt(10); o.writeShort(coin / 2);
                    o.writeShort(3); o.writeShort(60 * id);
            }
            o.writeUTF(config);
            if (c == 7) {
                o.writeBoolean(false);
            }
        }
        if (c == 3) { // toy -101, the pond's next licence, sold in the pond (Pond) at the price it asks
            o.writeByte(c); o.writeByte(-101); o.writeShort(1); o.writeUTF("Giấy phép ao cá"); o.writeInt(0);
            o.writeInt(Pond.LICENCE_RUBY); o.writeShort(0); o.writeShort(0); o.writeUTF(c * FarmServer.ITEMS + ",0,0,"
                    + FarmServer.FRAME + "," + FarmServer.FRAME);
        }
        if (c == 3) { // toy -99, a new cloud level, sold in the garden (Garden) at the price it asks
            o.writeByte(c); o.writeByte(-99); o.writeShort(1); o.writeUTF("Ngọc mở tầng mây"); o.writeInt(0);
            o.writeInt(0); o.writeShort(0); o.writeShort(0); o.writeUTF(c * FarmServer.ITEMS + ",0,0,"
                    + FarmServer.FRAME + "," + FarmServer.FRAME);
        }
    }
}
