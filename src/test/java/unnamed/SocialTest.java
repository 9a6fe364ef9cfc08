package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Field;
import java.net.Socket;
import java.util.Vector;

import main.GameCanvas;
import main.NongTraiHoangCungMidlet;

import farmserver.FarmServer;

import org.junit.Test;

import support.Host;

/**
 * Rankings, kingdoms, search, befriending, chat, inbox and diary. The game is one account; the
 * other account of each test is a Peer, a raw socket client of the server that sends and reads
 * frames as the game does ([type][u16 length][body], NetworkSender's and MessageHandler's types).
 */
public class SocialTest {
    static final int DOWN = -2, RIGHT = -4, LEFT_SOFT = -6, RIGHT_SOFT = -7;

    static final class Peer {
        final FarmServer.Account account;
        final DataInputStream in;
        final DataOutputStream out;

        Peer(String name) throws Exception {
            account = Game.account(name, "secret", true);
            Socket socket = new Socket("127.0.0.1", NongTraiHoangCungMidlet.PORT);
            socket.setSoTimeout(10000);
            in = new DataInputStream(socket.getInputStream());
            out = new DataOutputStream(socket.getOutputStream());
            send(2, name, "secret", "1");
            send(10, account.id);
            expect(11);
        }

        void send(int type, Object... values) throws Exception {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream body = new DataOutputStream(bytes);
            for (Object value : values) {
                if (value instanceof Integer) {
                    body.writeInt((Integer) value);
                } else if (value instanceof Boolean) {
                    body.writeBoolean((Boolean) value);
                } else {
                    body.writeUTF((String) value);
                }
            }
            out.writeByte(type);
            out.writeShort(bytes.size());
            bytes.writeTo(out);
            out.flush();
        }

        /** Reads frames until one of the type comes, and gives its body. */
        DataInputStream expect(int type) throws Exception {
            while (true) {
                int got = in.readByte();
                byte[] body = new byte[in.readUnsignedShort()];
                in.readFully(body);
                if (got == type) {
                    return new DataInputStream(new ByteArrayInputStream(body));
                }
            }
        }
    }

    static int myId() {
        return NongTraiHoangCungMidlet.m_myPlayerInfo.id;
    }

    /** Steps over the world map's regions with the right key until the given one is chosen. */
    static void region(int index) throws Exception {
        Field field = Player.class.getDeclaredField("selectedRegion");
        field.setAccessible(true);
        while (field.getInt(null) != index) {
            Game.press(RIGHT);
        }
    }

    static void awaitScene(final Class<?> scene) throws Exception {
        Game.await(new Host.Condition() {
            public boolean holds() {
                return scene.isInstance(GameCanvas.currentScene) && !GameCanvas.choicePopup.visible
                        && GameCanvas.overlayScene == null;
            }
        });
    }

    static PlayerData listed(int index) {
        return (PlayerData) FishListScene.getInstance().items.elementAt(index);
    }

    /** The game's account invites the peer and the peer accepts (the requests of J48, without its screens). */
    static void befriend(Peer peer) throws Exception {
        NetworkSender.getInstance().sendInviteFriend(peer.account.id);
        peer.expect(41);
        peer.send(44, myId(), true);
        Game.awaitMessage("đã nhận lời kết nghĩa");
        GameCanvas.closeDialog();
    }

    /** J45: region "Bảng xếp hạng" lists the accounts by level, "Kỷ lục" by coin; "Chọn" offers the three moves; "Đóng" closes. */
    @Test
    public void rankingsAreComputedFromTheAccounts() throws Exception {
        Game.account("social1top", "secret", true).level = 40;
        Game.account("social1rich", "secret", true).coin = 900000;
        Player map = Game.enterWorld("social1");
        region(2);
        Game.fire();
        awaitScene(FishListScene.class);
        assertEquals("social1top", listed(0).name);
        Game.press(LEFT_SOFT);
        Game.choose("Giàu có");
        Game.await(new Host.Condition() {
            public boolean holds() {
                return "social1rich".equals(((PlayerData) FishListScene.getInstance().items.elementAt(0)).name);
            }
        });
        assertEquals(2, map.subMode);
        Game.press(RIGHT_SOFT);
        assertTrue(GameCanvas.choicePopup.visible);
        Game.choose("Đóng");
        awaitScene(Player.class);
        assertEquals(-1, map.subMode);
    }

    /** J46: "Vương Quốc" lists the befriended accounts; "Thăm nhà" enters one's kingdom, "Về nhà" comes back. */
    @Test
    public void visitsAKingdomFromTheListAndComesHome() throws Exception {
        Peer peer = new Peer("social2b");
        Player map = Game.enterWorld("social2");
        befriend(peer);
        region(4);
        Game.fire();
        awaitScene(FishListScene.class);
        assertEquals("social2b", listed(0).name);
        Game.press(RIGHT_SOFT);
        awaitScene(Player.class);
        assertEquals(peer.account.id, map.visitTarget.id);
        assertEquals("Về nhà", map.rightButton.text);
        Game.press(RIGHT_SOFT);
        Game.await(new Host.Condition() {
            public boolean holds() {
                return GameCanvas.worldMap.visitTarget == null && "Thoát".equals(GameCanvas.worldMap.rightButton.text);
            }
        });
    }

    /** J47: the search form finds kingdoms by name, or says none was found. */
    @Test
    public void searchFindsKingdomsOrSaysNoneFound() throws Exception {
        Game.account("social3pal", "secret", true);
        Game.enterWorld("social3");
        search("nobody");
        Game.awaitMessage("Không tìm thấy vương quốc");
        GameCanvas.closeDialog();
        search("social3p");
        awaitScene(FishListScene.class);
        assertEquals(1, FishListScene.getInstance().items.size());
        assertEquals("social3pal", listed(0).name);
    }

    static void search(String name) throws Exception {
        awaitScene(Player.class);
        region(4);
        Game.fire();
        awaitScene(FishListScene.class);
        Game.press(LEFT_SOFT);
        Game.choose("Tìm kiếm");
        awaitScene(Market.class);
        Market.getFilterItems(Market.instance)[0].setText(name);
        Game.fire();
    }

    /** J48: an invite from the search list is accepted by the other account; an invite received is refused in its chat tab. */
    @Test
    public void befriendingGoesBothWays() throws Exception {
        Peer friend = new Peer("social4b");
        Peer other = new Peer("social4c");
        Game.enterWorld("social4");
        search("social4b");
        awaitScene(FishListScene.class);
        Game.fire();
        Game.awaitMessage("Đã gửi lời mời kết nghĩa đến social4b");
        DataInputStream invite = friend.expect(41);
        assertEquals(myId(), invite.readInt());
        assertEquals("social4", invite.readUTF());
        friend.send(44, myId(), true);
        Game.awaitMessage("social4b đã nhận lời kết nghĩa");
        GameCanvas.closeDialog();
        Game.press(RIGHT_SOFT);
        awaitScene(Player.class);

        other.send(16, myId());
        Game.await(new Host.Condition() {
            public boolean holds() {
                return ChatScreen2.getInstance().findTabById(other.account.id) != null;
            }
        });
        Game.press(LEFT_SOFT);
        Game.choose("Tin nhắn");
        awaitScene(ChatScreen2.class);
        assertEquals("Không", ChatScreen2.getInstance().rightButton.text);
        Game.press(RIGHT_SOFT);
        DataInputStream answer = other.expect(42);
        assertEquals(myId(), answer.readInt());
        answer.readUTF();
        answer.readShort();
        answer.readShort();
        answer.readByte();
        assertFalse(answer.readBoolean());
        assertNull(ChatScreen2.getInstance().findTabById(other.account.id));
    }

    /** J49: "Xóa" in the kingdom menu drops the kingdom from the list and the friendship on the server. */
    @Test
    public void removesAKingdom() throws Exception {
        Peer peer = new Peer("social5b");
        Game.enterWorld("social5");
        befriend(peer);
        region(4);
        Game.fire();
        awaitScene(FishListScene.class);
        Game.press(LEFT_SOFT);
        Game.choose("Xóa");
        assertEquals(0, FishListScene.getInstance().items.size());
        peer.send(6);
        assertEquals(0, peer.expect(13).readShort());
    }

    /** J50: "Chat" on a friend opens his tab; the text reaches him, his answer comes into the tab; "Xóa" clears the input. */
    @Test
    public void privateChatBetweenTwoAccounts() throws Exception {
        Peer peer = new Peer("social6b");
        Game.enterWorld("social6");
        befriend(peer);
        region(4);
        Game.fire();
        awaitScene(FishListScene.class);
        Game.fire();
        awaitScene(ChatScreen2.class);
        ChatScreen2 chat = ChatScreen2.getInstance();
        chat.inputBox.setText("xin chao");
        Game.fire();
        DataInputStream line = peer.expect(38);
        assertEquals(myId(), line.readInt());
        assertEquals("social6", line.readUTF());
        assertEquals("xin chao", line.readUTF());
        assertEquals("", chat.inputBox.getText());

        peer.send(43, myId(), "chao ban");
        final ChatScreen tab = chat.findTabById(peer.account.id);
        Game.await(new Host.Condition() {
            public boolean holds() {
                return tab.lines.contains("social6b: chao ban");
            }
        });
        chat.inputBox.setText("nham");
        Game.press(RIGHT_SOFT);
        assertEquals("", chat.inputBox.getText());
    }

    /** J51: "Tin nhắn" says there is none, then shows the tab of a message that came in. */
    @Test
    public void inboxShowsIncomingMessages() throws Exception {
        Peer peer = new Peer("social7b");
        Game.enterWorld("social7");
        Game.press(LEFT_SOFT);
        Game.choose("Tin nhắn");
        Game.awaitMessage("Không có tin nhắn đến");
        GameCanvas.closeDialog();
        peer.send(43, myId(), "hello");
        Game.await(new Host.Condition() {
            public boolean holds() {
                return ChatScreen2.getInstance().tabs.size() == 1;
            }
        });
        Game.press(LEFT_SOFT);
        Game.choose("Tin nhắn");
        awaitScene(ChatScreen2.class);
        assertTrue(ChatScreen2.getInstance().getTab(0).lines.contains("social7b: hello"));
    }

    /** J52: "Nhật ký" lists what happened to the account, newest first. */
    @Test
    public void diaryListsWhatHappened() throws Exception {
        Peer peer = new Peer("social8b");
        Player map = Game.enterWorld("social8");
        peer.send(10, myId());
        peer.expect(11);
        Game.press(LEFT_SOFT);
        Game.choose("Nhật ký");
        awaitScene(FishListScene.class);
        assertSame(ItemDataStore.getInstance().journal, FishListScene.getInstance().items);
        assertEquals("social8b đã thăm vương quốc của bạn", ((TextLabel) FishListScene.getInstance().items.elementAt(0)).text);
    }
}
