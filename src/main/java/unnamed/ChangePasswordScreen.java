/*
 * Modal password-change panel drawn over whichever scene was current when it was entered. enter
 * saves that scene as parentScreen, and update and paint run it first so it stays live behind the
 * panel. getInstance returns one shared screen and clears its three text rows on each call. Rows
 * slide horizontally into place in update, the selected row receives events in onEvent and
 * supplies the right soft key, and onHide hands control back to the saved scene.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;
import main.NongTraiHoangCungMidlet;

public final class ChangePasswordScreen extends BaseScreen {
    private static ChangePasswordScreen instance;
    private MenuRow[] menuItems;
    private String[] passwordLabels = {
        "MK cũ",
        "MK mới",
        "Nhập lại"
    };
    private int menuWidth;
    private int menuX;
    private int selectedIndex = 0;
    private MenuButton closeCommand;
    private MenuButton changePasswordCommand;
    private BaseScreen parentScreen;
    private int panelWidth;

    /**
     * Creates the shared screen on first use; later calls reuse it but blank every row, so each
     * opening starts with empty fields.
     */
    public static ChangePasswordScreen getInstance() {
        if (instance == null) {
            instance = new ChangePasswordScreen();
        }
        
        int count = instance.menuItems.length;
        for (int i = 0; i < count; i++) {
            MenuRow item;
            (item = instance.menuItems[i]).setValue("");
        }
        
        return instance;
    }

    public final void enter() {
        // Must run before update, paint or onHide, which all dereference parentScreen.
        parentScreen = GameCanvas.currentScene;
        // The right soft key follows the selected row's own button; row 0 starts selected.
        rightButton = menuItems[0].button;
        leftButton = closeCommand;
        middleButton = changePasswordCommand;
        super.enter();
    }

    public ChangePasswordScreen() {
        int itemY;
        
        if (GameCanvas.screenWidth > 160) {
            panelWidth = GameCanvas.threeQuartersWidth;
            panelX = (GameCanvas.screenWidth - panelWidth) / 2;
            // Ten pixels, four row slots of rowHeight + 2, and 30 more; with rowHeight 16 that is
            // 10 + 72 + 30 = 112.
            panelHeight = 10 + 4 * (rowHeight + 2) + 30;
            panelY = (GameCanvas.screenHeight - panelHeight) / 2;
        } else {
            panelWidth = GameCanvas.screenWidth;
            panelX = 0;
            panelHeight = 10 + 4 * (rowHeight + 2) + 30;
            // Narrow screens use the full width and pin the panel 10 pixels from the top instead
            // of centring it.
            panelY = 10;
        }
        
        menuWidth = panelWidth - 80;
        itemY = panelY + 15;
        // Labels are drawn at panelX + 10, leaving a 60-pixel label column before the input rows,
        // which are 80 narrower than the panel.
        menuX = panelX + 70;
        

        // Pushes the first row down by half a row slot.
        itemY += (rowHeight + 2) / 2;
        

        menuItems = new MenuRow[3];
        for (int i = 0; i < 3; i++) {
            menuItems[i] = new MenuRow();
            menuItems[i].y = itemY;
            menuItems[i].width = menuWidth;
            menuItems[i].height = rowHeight + 2;
            menuItems[i].setMode(2);
            menuItems[i].selected = false;
            // Rows advance by rowHeight + 4, two more than each row's height, leaving a 2-pixel
            // gap between them.
            itemY += rowHeight + 4;
        }
        menuItems[0].selected = true;
        

        changePasswordCommand = new MenuButton(
            GameCanvas.screenWidth > 160 ? "Đổi mật khẩu" : "Đổi MK",
            new ChangePasswordAction(this)
        );
        closeCommand = new MenuButton("Đóng", new CloseChangePasswordAction(this));
        new MenuButton("Chọn", new GenderSelectAction(this));
    }

    public final void onHide() {
        leftButton = middleButton = rightButton = null;
        GameCanvas.scrollState.reset();
        parentScreen.enter();
    }

    public final void update() {
        parentScreen.update();
        
        for (int i = 0; i < 3; i++) {
            MenuRow item = menuItems[i];
            if (item.x != menuX) {
                // Each frame closes about half the gap to menuX: a row at x 0 with menuX 70 goes
                // 35, 53, 62, 66, 68, 69, 70 and then stops moving.
                item.x += (menuX - item.x + 1) >> 1;
            }
            item.update();
        }
    }

    public final void handleInput() {
        // A pointer release selects the row under it and deselects all others; a release outside
        // every row leaves none selected.
        if (GameCanvas.pointerReleasedFlag) {
            int count = menuItems.length;
            for (int i = 0; i < count; i++) {
                MenuRow item = menuItems[i];
                if (GameCanvas.isPointerInRect(item.x, item.y, item.width, item.height)) {
                    selectedIndex = i;
                    item.selected = true;
                    rightButton = item.button;
                } else {
                    item.selected = false;
                }
            }
        }
        
        // Key flag 2 decrements and flag 8 increments the index, each wrapping around the three
        // rows.
        if (GameCanvas.keyStateFlags[2]) {
            selectedIndex--;
            if (selectedIndex < 0) {
                selectedIndex = menuItems.length - 1;
            }
        } else if (GameCanvas.keyStateFlags[8]) {
            selectedIndex++;
            if (selectedIndex >= menuItems.length) {
                selectedIndex = 0;
            }
        }
        
        if (GameCanvas.keyStateFlags[2] || GameCanvas.keyStateFlags[8]) {
            // Flags are cleared before the selection refresh and before super.handleInput sees
            // them.
            GameCanvas.clearKeyStates();
            int count = menuItems.length;
            
            for (int i = 0; i < count; i++) {
                MenuRow item;
                if (this.selectedIndex == i) {
                    item = menuItems[i];
                    item.selected = true;
                    rightButton = item.button;
                }
                menuItems[i].selected = (this.selectedIndex == i);
            }
        }
        
        super.handleInput();
    }

    public final void onEvent(int eventId) {
        // Events go to every row marked selected, then to the base screen's handling.
        int itemCount = menuItems.length;
        for (int i = 0; i < itemCount; i++) {
            if (menuItems[i].selected) {
                menuItems[i].handleKey(eventId);
            }
        }
        super.onEvent(eventId);
    }

    public final void paint(Graphics g) {
        // The parent scene is painted first so the panel appears over it.
        parentScreen.paint(g);
        
        // Undoes any translation left by the parent's paint so panel coordinates are absolute
        // screen positions.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(panelX, panelY, panelWidth, panelHeight);
        ChatBubble.drawFrame(g, panelX, panelY, panelWidth, panelHeight, 0);
        
        int centerX = panelX + panelWidth / 2;
        TextUtil.drawText(g, "Đổi mật khẩu", centerX, panelY + 5, 1);
        
        int labelCount = passwordLabels.length;
        for (int i = 0; i < labelCount; i++) {
            // Labels line up with rows by index, so passwordLabels and menuItems must both have
            // three entries.
            TextUtil.drawText(g, passwordLabels[i], panelX + 10, menuItems[i].y + 4, 4);
        }
        
        int itemCount = menuItems.length;
        for (int i = 0; i < itemCount; i++) {
            menuItems[i].paint(g);
        }
        
        super.paint(g);
    }

    /**
     * Passes the number and text to the MIDlet's sender with success and failure callbacks bound
     * to this screen.
     */
    public final void sendSms(String number, String message) {
        NongTraiHoangCungMidlet.sendSMS(number, message, 
            new SendSuccessAction2(this), 
            new SendFailedAction(this)
        );
    }

    /**
     * Static accessor that lets the package's action classes reach the rows.
     */
    static MenuRow[] getItems(ChangePasswordScreen screen) {
        return screen.menuItems;
    }
}
