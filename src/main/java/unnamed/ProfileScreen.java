/*
 * Singleton panel that shows a PlayerData profile over the screen it was opened from. show fills
 * four editable MenuRow rows, records parentScreen and enters this screen. update and paint first
 * run parentScreen, then ease the rows toward their x target and draw the labels, rows, avatar and
 * experience value. Selection by pointer or by key flags 2 and 8 decides which MenuButton becomes
 * rightButton, and onEvent passes events to the selected editable rows. hide clears the soft keys
 * and re-enters parentScreen, and update and paint dereference parentScreen and user, so show must
 * run first.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class ProfileScreen extends BaseScreen
{
    private static ProfileScreen instance;

    // currently displayed user
    private PlayerData user;

    // profile rows (name, status, mobile, gender, avatar...)
    private MenuRow[] rows;

    private String[] labels = {
        "H" + "\u1ecd" + " t" + "\u00ean",
        "Status",
        "Mobile",
        "Gi\u1edbi t\u00ednh",
        "Avatar"
    };

    private int contentX;
    private int panelWidth;
    private int targetY;

    // currently selected row
    private int selectedRow = 0;

    private MenuButton closeButton;
    private MenuButton avatarButton;
    private MenuButton editButton;
    private MenuButton chooseButton;
    private MenuButton agreeButton;

    boolean active = false;

    // screen to return to when closing
    private BaseScreen parentScreen;

    public static ProfileScreen getInstance()
    {
        if (instance == null)
        {
            instance = new ProfileScreen();
        }
        return instance;
    }

    /**
     * Open profile popup for a given user
     */
    public final void show(PlayerData user)
    {
        // user must not be null; its name, status, mobile, gender and avatar are all read.
        this.user = user;

        // remember previous screen
        parentScreen = GameCanvas.currentScene;

        // setup soft keys
        rightButton = rows[0].button;  // first row's button
        leftButton = closeButton;      // close
        middleButton = editButton;     // edit button

        // fill profile rows
        rows[0].setValue(user.name);

        rows[1].setValue(user.status);

        rows[2].setValue(user.mobile);

        // A gender of 1 shows the first string, and any other value shows the second.
        rows[3].setValue(
                user.gender == 1
                        ? "N" + "\u1eef"
                        : "Nam"
        );

        // The screen is entered only after parentScreen has been taken from
        // GameCanvas.currentScene.
        super.enter();
    }

    /**
     * Constructor - builds UI layout
     */
    public ProfileScreen()
    {
        // The branch tests screen height but changes width: taller screens get a centred
        // three-quarter-width panel, and short screens use the full width. The height is 8 *
        // (rowHeight + 2) + 40 in both branches. Example: rowHeight 18 gives 200.
        if (GameCanvas.screenHeight > 160)
        {
            panelWidth =
                    GameCanvas.threeQuartersWidth;

            panelX =
                    (GameCanvas.screenWidth - panelWidth) / 2;

            panelHeight =
                    8 * (BaseScreen.rowHeight + 2)
                            + 10
                            + 30;

            panelY =
                    (GameCanvas.screenHeight - panelHeight) / 2;
        }
        else
        {
            panelWidth = GameCanvas.screenWidth;

            panelX = 0;

            panelHeight =
                    8 * (BaseScreen.rowHeight + 2)
                            + 10
                            + 30;

            panelY =
                    (GameCanvas.screenHeight - panelHeight) / 2;
        }

        // row content width
        contentX = panelWidth - 75;

        // target X for easing animation
        targetY = panelX + 70;

        // The first row starts 15 pixels below the panel top plus half a row height.
        int startY =
                panelY
                        + 15
                        + (BaseScreen.rowHeight + 2) / 2;

        // create rows
        rows = new MenuRow[5];

        // The four text rows are rowHeight + 2 tall and spaced rowHeight + 4 apart, so there is a
        // 2-pixel gap between them. Only the mobile row, index 2, gets mode 1.
        for (int i = 0; i < 4; i++)
        {
            rows[i] = new MenuRow();

            rows[i].y = startY;
            rows[i].width =
                    contentX;

            rows[i].height =
                    BaseScreen.rowHeight + 2;

            // mobile field uses mode 1
            if (i == 2)
            {
                rows[2].setMode(1);
            }
            else
            {
                rows[i].setMode(0);
            }

            rows[i].selected = false;

            startY +=
                    BaseScreen.rowHeight + 4;
        }

        // avatar row
        rows[4] = new MenuRow();
        // The avatar row is a fixed 36 by 32 area below the text rows. Row 0 starts selected,
        // matching the initial selectedRow of 0.
        rows[4].y = startY;
        rows[4].width  = 36;
        rows[4].height = 32;
        rows[0].selected = true;

        // initialize buttons
        editButton =
                new MenuButton(
                        "Thay " + "\u0111\u1ed5i",
                        new ProfileSaveAction(this));

        closeButton =
                new MenuButton(
                        "\u0110\u00f3" + "ng",
                        new CloseProfileAction(this));

        avatarButton =
                new MenuButton(
                        "\u0110" + "\u1ed5i Avatar",
                        new AvatarSelectAction(this));

        chooseButton =
                new MenuButton(
                        "Ch" + "\u1ecdn",
                        new GenderMenuAction(this));

        agreeButton =
                new MenuButton(
                        "Ch" + "\u1ecdn",
                        new AgreeMenuAction(this));
    }

    /**
     * Close profile screen and return to parent
     */
    public final void hide()
    {
        // Clearing the three soft keys before re-entering parentScreen keeps this screen's buttons
        // from carrying over to it.
        middleButton = null;
        rightButton = null;
        leftButton = null;

        GameCanvas.scrollState.reset();

        parentScreen.enter();
    }

    /**
     * Update screen logic
     */
    public final void update()
    {
        // The parent is updated first so the screen underneath keeps running behind the panel.
        parentScreen.update();

        // update row animations
        for (int i = 0; i < 5; i++)
        {
            MenuRow row = rows[i];

            // Each row moves half of its gap, rounded up. Example: starting at x 0 with a target
            // of 100, it goes 50, 75, 88, 94, 97, 99, 100.
            if (row.x != targetY)
            {
                row.x += (targetY - row.x + 1) >> 1;
            }

            row.update();
        }
    }

    /**
     * Handle keyboard/touch input
     */
    public final void handleInput()
    {
        // pointer touch
        if (GameCanvas.pointerReleasedFlag)
        {
            // A tap selects the row it hits and deselects all the others. A tap that hits no row
            // deselects every row but leaves selectedRow unchanged. Row 4 puts avatarButton in the
            // right soft key, row 3 puts chooseButton, and any other row puts its own button.
            for (int i = 0; i < rows.length; i++)
            {
                MenuRow row = rows[i];

                if (GameCanvas.isPointerInRect(
                        row.x,
                        row.y,
                        row.width,
                        row.height))
                {
                    selectedRow = i;
                    row.selected = true;

                    // assign context button
                    if (i == 4)
                    {
                        rightButton = avatarButton;
                    }
                    else if (i == 3)
                    {
                        rightButton = chooseButton;
                    }
                    else if (i == 4)
                    {
                        rightButton = agreeButton;
                    }
                    else
                    {
                        rightButton = row.button;
                    }
                }
                else
                {
                    row.selected = false;
                }
            }
        }

        // keyboard navigation
        if (GameCanvas.keyStateFlags[2])
        {
            // The selection wraps, so moving up from row 0 reaches the avatar row, index 4.
            selectedRow--;

            if (selectedRow < 0)
            {
                selectedRow = rows.length - 1;
            }
        }
        else if (GameCanvas.keyStateFlags[8])
        {
            selectedRow++;

            if (selectedRow >= rows.length)
            {
                selectedRow = 0;
            }
        }

        // After a key move, all key states are cleared and every row's selected flag and the right
        // soft key are recomputed from selectedRow.
        if (GameCanvas.keyStateFlags[2]
                || GameCanvas.keyStateFlags[8])
        {
            GameCanvas.clearKeyStates();

            int count = rows.length;

            for (int i = 0; i < count; i++)
            {
                MenuRow row = rows[i];

                if (selectedRow == i)
                {
                    row.selected = true;

                    if (i == 4)
                    {
                        rightButton = avatarButton;
                    }
                    else if (i == 3)
                    {
                        rightButton = chooseButton;
                    }
                    else if (i == 4)
                    {
                        rightButton = agreeButton;
                    }
                    else
                    {
                        rightButton = row.button;
                    }
                }

                row.selected =
                        (selectedRow == i);
            }
        }

        // The base class handles input only after the row selection has been decided.
        super.handleInput();
    }

    /**
     * Handle row value change event
     */
    public final void onEvent(int index)
    {
        // The count stops one short of the end, so only the four text rows receive events and the
        // avatar row never does.
        int count = rows.length - 1;

        for (int i = 0; i < count; i++)
        {
            if (rows[i].selected)
            {
                rows[i].handleKey(index);
            }
        }

        super.onEvent(index);
    }

    /**
     * Render profile screen
     */
    public final void paint(Graphics g)
    {
        // draw background scene
        parentScreen.paint(g);

        g.setClip(
                0,
                0,
                GameCanvas.screenWidth,
                GameCanvas.screenHeight);

        // draw panel frame
        ChatBubble.drawFrame(
                g,
                panelX,
                panelY,
                panelWidth,
                panelHeight,
                0);

        int titleY = panelY + 10;

        // title
        TextUtil.drawText(
                g,
                "Th" + "\u00f4ng" + " tin",
                panelX + panelWidth / 2,
                titleY,
                1394091,
                1);

        // draw field labels
        int count = labels.length;

        // Each of the five labels is drawn 4 pixels below the top of its row; the last label sits
        // beside the avatar row.
        for (int i = 0; i < count; i++)
        {
            TextUtil.drawText(
                    g,
                    labels[i],
                    panelX + 10,
                    rows[i].y + 4,
                    4);
        }

        // draw rows
        count = rows.length;

        for (int i = 0; i < count; i++)
        {
            // Rows are painted 5 pixels to the left and then moved back, so update's easing still
            // compares against the undisplaced x.
            rows[i].x =
                    rows[i].x - 5;

            rows[i].paint(g);
            rows[i].x += 5;
        }

        // reset clip
        g.setClip(
                0,
                0,
                GameCanvas.screenWidth,
                GameCanvas.screenHeight);

        int textX = panelX + 10;
        // The avatar is drawn at the avatar row's y, since the 15 added here is taken off again in
        // the call below. The experience line is drawn 35 pixels below that y.
        int textY = rows[4].y;

        textY += 15;

        // avatar
        user.drawAvatar(
                g,
                panelX + 62,
                textY - 15);

        textY += 20;

        // XP
        TextUtil.drawText(
                g,
                "Kinh nghi" + "\u1ec7" + "m: ",
                textX,
                textY,
                4);

        int xpLabelWidth =
                TextUtil.stringWidth("Kinh nghi" + "\u1ec7" + "m: ");

        // The experience value starts right after the measured width of its label, so the two read
        // as one line.
        int xpX =
                textX + xpLabelWidth;

        TextUtil.drawText(
                g,
                "" + MenuButton.formatNumber(this.user.experience),
                xpX,
                textY,
                16711680,
                4);

        super.paint(g);
    }

    /**
     * Accessor
     */
    static MenuRow[] getRows(ProfileScreen screen)
    {
        // Static package-level reads of the private rows and user for code that holds a
        // ProfileScreen reference.
        return screen.rows;
    }

    /**
     * Accessor
     */
    static PlayerData getUser(ProfileScreen screen)
    {
        return screen.user;
    }
}
