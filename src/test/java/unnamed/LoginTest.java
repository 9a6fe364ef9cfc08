package unnamed;

import static org.junit.Assert.assertEquals;

import main.NongTraiHoangCungMidlet;

import org.junit.Test;

public class LoginTest {
    /** J1: an activated account logs in, syncs the catalogs and lands on the world map. */
    @Test
    public void logsInToTheWorldMap() throws Exception {
        Game.enterWorld("login1");
        assertEquals("login1", NongTraiHoangCungMidlet.m_myPlayerInfo.userName);
    }

    @Test
    public void wrongPasswordGivesTheServersMessage() throws Exception {
        Game.account("login2", "right", true);
        Game.login("login2", "wrong");
        Game.awaitMessage("Sai tên tài khoản hoặc mật khẩu");
    }

    @Test
    public void emptyFieldIsRefused() throws Exception {
        Game.login("login3", "");
        Game.awaitMessage("Vui lòng nhập đầy đủ thông tin");
    }
}
