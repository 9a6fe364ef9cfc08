package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import main.NongTraiHoangCungMidlet;

import org.junit.Test;

import farmserver.Outage;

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

    /** The catalog sync at login is cut off: the next login fetches the catalogs again and keeps them. */
    @Test
    public void cutOffCatalogsAreFetchedAgain() throws Exception {
        Game.account("login4", "secret", true);
        Game.loginScreen();
        AccountJobsTest.choose("Xóa dữ liệu");
        Game.awaitMessage("Xóa dữ liệu thành công");
        Outage.dropAtCatalogs(Game.server, true);
        try {
            Game.login("login4", "secret");
            Game.awaitMessage("Mất kết nối");
        } finally {
            Outage.dropAtCatalogs(Game.server, false);
        }
        Game.enterWorld("login4");
        assertTrue(AccountJobsTest.stores().indexOf("VACListFlowerInfo") >= 0);
    }
}
