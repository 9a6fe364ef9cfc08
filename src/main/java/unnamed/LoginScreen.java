/*
 * Drives the login and registration screen. A 320 by 320 farm backdrop is painted once into an
 * image. On each frame update() eases the text rows in from the left, settles the header, bounces
 * the icon, drifts the clouds and picks the middle soft key, while paint() scrolls the backdrop
 * with fixed-point easing and draws the form over it in screen coordinates. handleInput() and
 * onEvent() share selectedIndex and the focused flags of three MenuRow fields, so typed keys go to
 * whichever row is focused. registerMode and guestMode decide which rows, labels and commands
 * appear, and each submit path connects, sends the device id first and then its own payload.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import main.GameCanvas;
import main.NongTraiHoangCungMidlet;

/** Login UI. */
public final class LoginScreen extends BaseScreen {
    /**
     * Created on the first getInstance() call; the constructor is public as well.
     */
    private static LoginScreen instance = null;
    /**
     * Account, password and repeat-password rows. The third is updated, drawn and fed keys only
     * while registerMode is set, yet its y also places the remember checkbox row.
     */
    private MenuRow accountField, passwordField, confirmField;
    // the selected text box index
    private int selectedIndex;
    /**
     * Resting x of every row. The rows start at its negative, and update() halves the gap each
     * frame.
     */
    private int fieldsBaseX;
    // the resting position of the header
    private int targetScrollY;
    // the animated header position and the scrolling remainders
    private int headerY, fractionX, fractionY;

    /**
     * Seeded from the saved "oncheck" byte (0 means set) and written back by submitLogin.
     */
    boolean rememberLogin = false;
    // used to determine if the register menu is currently displayed
    boolean registerMode = false;
    /**
     * When set, the password row, its label and the checkbox are hidden, the options menu offers
     * only the login entry and exit, and the middle key becomes forgotPasswordCommand.
     */
    boolean guestMode = false;

    /**
     * update() rewrites rememberCommand's label every frame to match rememberLogin; the mode
     * decides which of these becomes middleButton.
     */
    private MenuButton loginCommand, rememberCommand, registerCommand, forgotPasswordCommand;

    // the cached background
    private Image backgroundImage;
    // the clouds that are being displayed
    private Cloud[] floatingSprites;
    
    // bounce animation of the header icon
    private int bounceSpeed = 0;
    /**
     * A negative value lifts the icon above headerY; update() moves it toward 0 and reverses it on
     * overshoot.
     */
    private int bounceOffset = -40;
    /**
     * 1 moves the icon down with growing speed; -1 moves it up while the speed drains.
     */
    private int bounceDirection = 1;
    // intro animation counter
    private int introOffset = 0;

    public static String statusText;
    /**
     * Shown by continueToGame() in the confirmation whose accept action is OpenUpdatePageAction.
     */
    public static String pendingMessage;

    /**
     * The first call runs the constructor, which bakes the whole backdrop, so all image work
     * happens here once.
     */
    public static LoginScreen getInstance() {
        if (instance == null) {
            instance = new LoginScreen();
        }
        return instance;
    }

    public final void enter() {
        // Reset the header position and intro offset
        resetScroll();
        // Reset the field positions
        resetFieldPositions();
        // The resets run before super.enter, so the header drop and the row slide-in replay on
        // every entry.
        super.enter();
    }

    /** This is called when the user wants to exit the midlet */
    public static void exitApp() {
        NongTraiHoangCungMidlet.instance.notifyDestroyed();
    }

    /** Constructs a new object */
    public LoginScreen() {
        // Three clouds, each with a random x across the 320-wide backdrop, a random y in the upper
        // half of the screen and a random frame index.
        floatingSprites = new Cloud[3];
        for (int i = 0; i < floatingSprites.length; ++i) {
            floatingSprites[i] = new Cloud(
                    GameUtils.randomInt(320),
                    GameUtils.randomInt(GameCanvas.halfHeight),
                    Math.abs(GameUtils.randomInt(2)) % 3);
        }
        // The static scenery is drawn once into this mutable image, so paint() needs a single
        // drawImage per frame. Later draws here overlap earlier ones, so the order of the calls
        // sets the layering.
        backgroundImage = Image.createImage(320, 320);
        Graphics g = backgroundImage.getGraphics();
        
        //Set full background
        g.setColor(14929013);
        g.fillRect(0, 0, 320, 320);
        
       //Set background size
       int area = 320;
       int horizon = 0;
       int originalHeight = 320;

       //Set sky's area color 
       g.setColor(5553151);
       // The sky covers rows 0 to 184 (320 minus 135); the rows below keep the base fill.
       g.fillRect(0, 0, area, originalHeight - 135);

       //Get the width of the top tile
       Image img = GameResources.instance.skyTile;
       int sizeX = img.getWidth();
       
       //Tile the top strip
       for (int x = 0; x < area; x += sizeX) {
           // Tiles step by the tile width from x 0 while x is below 320, so the last tile can run
           // past the edge and gets clipped.
           g.drawImage(img, x, horizon + 0, 0);
       }

       //Draw the hills at two ends
       g.drawImage(GameResources.instance.hillRight, 229, horizon + 169, 0);
       g.drawImage(GameResources.instance.hillLeft, -4, horizon + 169, 0);

       //Get the grass strip
       Image grassStrip = GameResources.instance.grassStrip;
       int stripWidth = grassStrip.getWidth();
       int stripHeight = grassStrip.getHeight();
       // The grass top is y 142 (320 minus 178). The grass is drawn after the hills at y 169, so
       // it covers any part of them it overlaps.
       int grassTop = horizon + originalHeight - 178;
       
     //Draw grass, every other piece mirrored
       for (int col = 0, x = 0; x < area; col++, x += stripWidth) {
           // Even columns are drawn mirrored and odd ones plain. For a strip w wide, the pieces at
           // x 0 and 2w are mirrored and those at w and 3w are not.
           if (col % 2 == 0) {
               g.drawRegion(grassStrip, 0, 0, stripWidth, stripHeight, Sprite.TRANS_MIRROR, x, grassTop, 0);
           } else {
               g.drawImage(grassStrip, x, grassTop, 0);
           }
       }

         //Draw some props: bushes and trees
       g.drawImage(GameResources.instance.bushLeft, 42, horizon + originalHeight - 148, 0);
       g.drawImage(GameResources.instance.bushRight, 268, horizon + originalHeight - 161, 0);
       // Adds the ground, front fence, shrubs, plants, path and well after the bushes. The tree,
       // fence, flowers and rocks come after it, so they sit on top.
       paintScenery(g);
         g.drawImage(GameResources.instance.treeLeft, -18, horizon + originalHeight - 171, 0);
         g.drawImage(GameResources.instance.fenceLeft, 0, horizon + originalHeight - 107, 0);
         g.drawImage(GameResources.instance.flowerA, 86, horizon + originalHeight - 123, 0);
         g.drawImage(GameResources.instance.flowerB, 61, horizon + originalHeight - 104, 0);
         g.drawImage(GameResources.instance.flowerC, 105, horizon + originalHeight - 110, 0);
         g.drawImage(GameResources.instance.rockA, 28, horizon + originalHeight - 119, 0);
         g.drawImage(GameResources.instance.rockB, 199, horizon + originalHeight - 130, 0);

        // calculate the maximum scroll values
        maxScrollY = 320;
        // paint() applies scrollX as the vertical translation, so its limit is the backdrop height
        // minus the screen height. For example, a 240 px tall screen gives 320 - 240 = 80.
        maxScrollX = 320 - GameCanvas.screenHeight;
        // set the initial scroll values
        targetScrollY = GameCanvas.halfHeight - 100;
        // Starts the header at -50 so that it drops in.
        resetScroll();
        // calculate the field width
        int fieldWidth = GameCanvas.screenWidth - 30;
        // The width is clamped to 70..99 and the rows are centred on it, then moved 30 px right to
        // make room for the labels. For example, a 240 px screen gives 210, clamped to 99, so the
        // base x is ((240 - 99) >> 1) + 30 = 100.
        if (fieldWidth < 70) fieldWidth = 70;
        if (fieldWidth > 99) fieldWidth = 99;
        fieldsBaseX = ((GameCanvas.screenWidth - fieldWidth) >> 1) + 30;
        // Screens 180 px wide or less use width 80 and only a 5 px shift for the short labels. For
        // example, a 176 px screen gives ((176 - 80) >> 1) + 5 = 53.
        if (GameCanvas.screenWidth <= 180) {
            fieldWidth = 80;
            fieldsBaseX = ((GameCanvas.screenWidth - fieldWidth) >> 1) + 5;
        }
        // construct the login, password and confirm fields
        accountField = new MenuRow();
        // Each row sits at a fixed offset above the screen middle: account by rowHeight + 40,
        // password by 35 and confirm by 5. Each row is 15 px narrower than fieldWidth and 2 px
        // taller than rowHeight.
        accountField.y = GameCanvas.halfHeight - rowHeight - 40;
        accountField.width = fieldWidth - 15;
        accountField.height = rowHeight + 2;
        accountField.focused = true;
        accountField.setIndex(3);
        // These fields are static, so every MenuRow shares them, not only these three.
        MenuRow.midlet = NongTraiHoangCungMidlet.instance;
        MenuRow.canvas = GameCanvas.canvas;

        passwordField = new MenuRow();
        passwordField.y = GameCanvas.halfHeight - 35;
        passwordField.width = fieldWidth - 15;
        passwordField.height = rowHeight + 2;
        passwordField.focused = false;
        passwordField.setIndex(2);

        confirmField = new MenuRow();
        confirmField.y = GameCanvas.halfHeight - 5;
        confirmField.width = fieldWidth - 15;
        confirmField.height = rowHeight + 2;
        confirmField.focused = false;
        confirmField.setIndex(2);
        // load the saved login settings
        if (GameUtils.loadByte("oncheck") == 0) {
            rememberLogin = true;
        } else {
            rememberLogin = false;
        }
        accountField.setText(GameUtils.loadString("onac"));
        passwordField.setText(GameUtils.loadString("onpass"));
        // Moves the rows off-screen to the left so the first updates slide them in.
        resetFieldPositions();
        selectedIndex = 0;
        // construct the commands
        loginCommand = new MenuButton("\u0110\u0103ng nh\u1eadp", new FinishAction(this));
        rememberCommand = new MenuButton("Nh\u1edb", new ToggleFlagAction(this));
        leftButton = new MenuButton("Menu", new OptionsMenuAction(this));
        registerCommand = new MenuButton("\u0110\u0103ng k\u00fd", new SubmitRegistrationAction(this));
        forgotPasswordCommand = new MenuButton("Qu\u00ean m\u1eadt kh\u1ea9u", new SettleAction(this));
        // Login is only the starting middle key; update() reassigns it every frame by mode and
        // selection.
        middleButton = loginCommand;
        // The right soft key is the focused row's own key; handleInput and onRegisterResult switch
        // it together with focus.
        rightButton = accountField.softKey;
    }
    
     /** This is called when a keycode is pressed. */
    public final void onEvent(int ch) {
        // check if the first text box is focused
        if (accountField.focused) {
            // Only one row gets the key: account first, then password, then confirm, and confirm
            // only in registerMode. super.onEvent runs after whichever branch applies.
            accountField.handleKey(ch);
        } else if (passwordField.focused) {
            passwordField.handleKey(ch);
        } else if (registerMode && confirmField.focused) {
            confirmField.handleKey(ch);
        }
        super.onEvent(ch);
    }

    /** This is called to submit the registration form */
    protected final void submitRegistration() {
        // check for empty fields
        if (accountField.getText().equals("") ||
            passwordField.getText().equals("") ||
            confirmField.getText().equals("")) {
            GameCanvas.showMessage("Vui l\u00f2ng nh\u1eadp \u0111\u1ea7y \u0111\u1ee7 th\u00f4ng tin");
            return;
        }
        // An account of 16 or more characters is rejected; exactly 15 passes.
        if (accountField.getText().length() > 15) {
            GameCanvas.showMessage("T\u00ean t\u00e0i kho\u1ea3n ph\u1ea3i nh\u1ecf h\u01a1n 15 k\u00fd t\u1ef1");
            return;
        }
        // Every character must pass MenuRow.isValidChar, and the first one that fails stops the
        // form.
        char[] c = accountField.getText().toCharArray();
        for (int i = 0; i < c.length; ++i) {
            if (!MenuRow.isValidChar(c[i])) {
                GameCanvas.showMessage("T\u00e0i kho\u1ea3n kh\u00f4ng \u0111\u01b0\u1ee3c c\u00f3 k\u00fd t\u1ef1 \u0111\u1eb7t bi\u1ec7t");
                return;
            }
        }
        // The password and its repeat must match exactly, since String.equals compares
        // case-sensitively.
        if (!passwordField.getText().equals(confirmField.getText())) {
            GameCanvas.showMessage("M\u1eadt kh\u1ea9u kh\u00f4ng ch\u00ednh x\u00e1c");
            return;
        }
        // The connection opens only after every check passes, and no loading popup is shown here.
        // The device id is sent before the registration payload, the same order the other submit
        // paths use.
        NetFactory.getInstance().connect(
                NongTraiHoangCungMidlet.IP,
                NongTraiHoangCungMidlet.PORT);
        // send the registration information
        NetworkSender.getInstance().sendString(GameResources.deviceId);
        NetworkSender.getInstance().sendRegister(
                accountField.getText(), passwordField.getText(), GameResources.getRefCode());
    }

    /** Shows the options menu */
    protected final void showOptionsMenu() {
        Vector cmds = new Vector();
        // Register and guest modes offer only the way back to login; the normal mode lists the
        // register, recovery, update, clear-data and about entries.
        if (registerMode || guestMode) {
            cmds.addElement(new MenuButton("\u0110\u0103ng nh\u1eadp", new RoundStopAction(this)));
        } else {
            cmds.addElement(new MenuButton("\u0110\u0103ng k\u00fd", new RoundStartAction(this)));
            cmds.addElement(new MenuButton("Qu\u00ean m\u1eadt kh\u1ea9u", new SwapSlotsAction(this)));
            cmds.addElement(new MenuButton("C\u1eadp nh\u1eadt", new UpdatePromptAction(this)));
            cmds.addElement(new MenuButton("Xóa dữ liệu", new ClearDataAction(this)));
            cmds.addElement(new MenuButton("Giới thiệu", new VersionInfoAction(this)));
        }
        
        // The exit entry is appended last in both cases.
        cmds.addElement(new MenuButton("Thoát", new ExitPromptAction(this)));
        GameCanvas.choicePopup.showMenu(cmds, 0);
    }

    /** This is called to submit the login form */
    protected final void submitLogin() {
        // Only emptiness is checked here; the length and character rules apply to registration
        // alone.
        if (accountField.getText().length() == 0 ||
            passwordField.getText().length() == 0) {
            GameCanvas.showMessage("Vui l\u00f2ng nh\u1eadp \u0111\u1ea7y \u0111\u1ee7 th\u00f4ng tin");
            return;
        }
        // The loading popup goes up before connect() and the sends run.
        GameCanvas.showLoading("Xin ch\u1edd");
        // attempt to connect
        NetFactory.getInstance().connect(
                NongTraiHoangCungMidlet.IP,
                NongTraiHoangCungMidlet.PORT);
        // send the login information to the server
        NetworkSender.getInstance().sendString(GameResources.deviceId);
        NetworkSender.getInstance().sendLogin(
                accountField.getText(),
                passwordField.getText(),
                NongTraiHoangCungMidlet.version);
        // Credentials are saved or cleared right after sending, whatever the server later answers.
        // With rememberLogin off, the stored account and password become empty strings and
        // "oncheck" becomes 1.
        if (rememberLogin) {
            GameUtils.saveByte("oncheck", 0);
            GameUtils.saveString("onac", GameCanvas.loginScreen.accountField.getText());
            GameUtils.saveString("onpass", GameCanvas.loginScreen.passwordField.getText());
        } else {
            GameUtils.saveByte("oncheck", 1);
            GameUtils.saveString("onac", "");
            GameUtils.saveString("onpass", "");
        }
    }

    /** This is called every time the screen is updated */
    public final void update() {
        // update the fields
        if (accountField.x != fieldsBaseX) {
            // Each frame adds half the gap, with the +1 rounding up so that a gap of 1 still
            // closes. For example, with a base of 100 and a start of -100, x runs 0, 50, 75, 88,
            // 94, 97, 99, 100.
            accountField.x += (fieldsBaseX - accountField.x + 1) >> 1;
        }
        if (passwordField.x != fieldsBaseX) {
            passwordField.x += (fieldsBaseX - passwordField.x + 1) >> 1;
        }
        if (confirmField.x != fieldsBaseX) {
            confirmField.x += (fieldsBaseX - confirmField.x + 1) >> 1;
        }
        // The account and password rows update every frame; the confirm row updates only in
        // registerMode.
        accountField.update();
        passwordField.update();
        if (registerMode) {
            confirmField.update();
        }
        // move the header towards its resting position
        if (targetScrollY != headerY) {
            // Halves the distance each frame. For example, from -50 toward a rest of 60, headerY
            // runs 5, 32, 46, 53, 56, 58, 59.
            headerY += (targetScrollY - headerY) >> 1;
        }
        // move the intro offset
        if (introOffset < 17) {
            // From resetScroll's -10 it climbs in steps of 3 and reaches 17 after nine updates.
            introOffset += 3;
        }
        // update the middle command button
        if (guestMode) {
            middleButton = forgotPasswordCommand;
        } else if (registerMode) {
            middleButton = registerCommand;
        } else if (selectedIndex == 2) {
            middleButton = rememberCommand;
            if (rememberLogin) {
                ((MenuButton) middleButton).text = "Kh\u00f4ng";
            } else {
                ((MenuButton) middleButton).text = "Nh\u1edb";
            }
        } else {
            middleButton = loginCommand;
        }
        // perform an elastic bounce animation on the GUI
        if (bounceSpeed >= 0) {
            // The icon falls toward 0, gaining 2 speed per frame, then reverses on passing 0 with
            // 4 less speed. For example, from -40 the offsets are -40, -38, -34, -28, -20, -10, 2,
            // and then it reverses with speed 10. The block stops running once an overshoot leaves
            // bounceSpeed below 0.
            bounceOffset += bounceDirection * bounceSpeed;
            bounceSpeed += bounceDirection << 1;
            // While the icon rises the speed drains by 2 per frame. At 0 the direction flips and
            // the icon falls again.
            if (bounceSpeed <= 0) {
                bounceDirection = -bounceDirection;
            }
            if (bounceOffset > 0) {
                bounceDirection = -bounceDirection;
                bounceSpeed -= 4;
            }
        }
        // update the clouds
        updateClouds();
        // handle page scrolling
        if (GameCanvas.canvas.hasPointerEvents() && GameCanvas.dragPoints.size() > 0 &&
            !GameCanvas.choicePopup.visible && !GameCanvas.scrollState.enabled &&
            GameCanvas.overlayScene == null) {
            // Dragging scrolls only on pointer devices with active drag points and no popup,
            // scroll state or overlay open. The vertical pointer delta feeds scrollX and the
            // horizontal one feeds scrollY, matching the axes paint() uses. The target is the
            // current scroll plus the distance from the press point, and paint() eases toward it.
            int dx = GameCanvas.pressY - GameCanvas.pointerY;
            int dy = GameCanvas.pressX - GameCanvas.pointerX;
            targetX = scrollX + dx;
            targetY = scrollY + dy;
        }
    }

    /** This is called to update the clouds positions */
    public final void updateClouds() {
        for (int i = 0; i < floatingSprites.length; ++i) {
            Cloud sp = floatingSprites[i];
            // Each cloud drifts left by frame + 1 px per update. Once past x -50 it reappears at
            // 350, which is 30 px beyond the 320-wide backdrop, with a new y and frame.
            sp.x -= sp.frame + 1;
            if (sp.x < -50) {
                sp.x = 350;
                sp.y = GameUtils.randomInt(GameCanvas.halfHeight);
                sp.frame = Math.abs(GameUtils.randomInt(2)) % 2;
            }
        }
    }

    /** This is called to paint the clouds */
    public final void paintClouds(Graphics g) {
        // display each cloud
        for (int i = 0; i < floatingSprites.length; ++i) {
            Cloud sp = floatingSprites[i];
            // Anchor 3 is HCENTER | VCENTER, so sp.x and sp.y mark the cloud's centre.
            g.drawImage(GameResources.instance.cloudFrames[sp.frame], sp.x, sp.y, 3);
        }
    }
    
    /** Paints the decorative scenery. */
    public static void paintScenery(Graphics g) {
        Image area;
        
        area = GameResources.instance.groundBottom;
        // The ground is aligned to the bottom of the 320 px backdrop by subtracting its own
        // height.
        g.drawImage(area, 0, 320 - area.getHeight(), 0);
        
        area = GameResources.instance.fenceFront;
        g.drawImage(area, -7, 320 - 40, 0);
        
        area = GameResources.instance.shrubA;
        g.drawImage(area, 55, 320 - 48, 0);
        area = GameResources.instance.shrubB;
        g.drawImage(area, 75, 320 - 70, 0);
        
        area = GameResources.instance.plantSprites[0];
        g.drawImage(area, 222, 320 - 33, 0);
        area = GameResources.instance.plantSprites[1];
        g.drawImage(area, 245, 320 - 63, 0);
        area = GameResources.instance.plantSprites[2];
        g.drawImage(area, 270, 320 - 26, 0);
        
        area = GameResources.instance.plantSprites[4];
        g.drawImage(area, 111, 320 - 40, 0);
        
        area = GameResources.instance.pathTile;
        g.drawImage(area, 146, 320 - 51, 0);
        // The path tile is drawn plain at x 146 and mirrored at x 190, forming a pair.
        g.drawRegion(area, 0, 0, area.getWidth(), area.getHeight(), Sprite.TRANS_MIRROR, 190, 320 - 51, 0);
         
        area = GameResources.instance.signPost;
        // The same sign image is placed twice at nearby spots.
        g.drawImage(area, 268, 320 - 139, 0);
        area = GameResources.instance.signPost;
        g.drawImage(area, 285, 320 - 128, 0);
        
        area = GameResources.instance.well;
        g.drawImage(area, 203, 229, 0);
    }

    /** This is called to paint the scene */
    public final void paint(Graphics g) {
        // animate the scene scrolling
        if (scrollX != targetX) {
            // calculate the velocity
            velocityX = (targetX - scrollX) << 1;
            // Fixed-point easing: twice the gap is added to a 4-bit fraction, >> 4 takes off the
            // whole pixels and & 15 keeps the remainder, so each frame moves about an eighth of
            // the gap. For example, a gap of 80 gives +10 px with fraction 0, and then a gap of 70
            // gives fraction 140, +8 px and 12 kept. For negative gaps >> 4 floors and & 15 leaves
            // the matching positive remainder.
            fractionX += velocityX;
            // update the scroll value
            scrollX += (fractionX >> 4);
            fractionX &= 15;
            // clip the vertical scroll value
            if (scrollX > maxScrollX) {
                // The target is clamped as well, so easing stops at the edge. The upper clamp runs
                // first, so if maxScrollX is negative on a screen taller than 320, the lower clamp
                // still settles at 0.
                targetX = maxScrollX;
                scrollX = maxScrollX;
            }
            if (scrollX < 0) {
                targetX = 0;
                scrollX = 0;
            }
        }
        if (scrollY != targetY) {
            // calculate the velocity
            velocityY = (targetY - scrollY) << 1;
            fractionY += velocityY;
            // update the scroll value
            scrollY += (fractionY >> 4);
            fractionY &= 15;
            // clip the horizontal scroll value
            if (scrollY + GameCanvas.screenWidth > maxScrollY) {
                // Keeps scrollY plus the screen width within maxScrollY (320), and clamps targetY
                // with it so easing stops at the edge.
                targetY = maxScrollY - GameCanvas.screenWidth;
                scrollY = maxScrollY - GameCanvas.screenWidth;
            }
            if (scrollY < 0) {
                targetY = 0;
                scrollY = 0;
            }
        }
        // clear and scroll the screen
        g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        // Clips to the screen before translating, so the backdrop and clouds scroll inside it.
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        // scrollY shifts x and scrollX shifts y.
        g.translate(-scrollY, -scrollX);
        // draw the background
        g.drawImage(backgroundImage, 0, 0, 0);
        // calculate the field frame position
        int x = accountField.x - 60;
        // The frame's left edge sits 60 px left of the account row, 70 px on screens 200 px wide
        // or less and 80 px on screens wider than 300. Its width, screenWidth - 2x, keeps it
        // centred, and because accountField.x slides in, the frame slides with the rows.
        if (GameCanvas.screenWidth <= 200) {
            x = accountField.x - 70;
        } else if (GameCanvas.screenWidth > 300) {
            x = accountField.x - 80;
        }
        // display each cloud
        paintClouds(g);
        // Clouds are drawn while translated, and then the translation is undone, so the frame,
        // icon, rows and labels use fixed screen coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        // The frame top is 25 px below the header's resting y, and the frame is 95 px tall.
        ChatBubble.drawFrame(g, x, targetScrollY + 25, GameCanvas.screenWidth - (x << 1), 95, 0);
        // draw the header icon
        ChatBubble.drawIcon(g, GameCanvas.halfWidth, headerY + bounceOffset);
        // display the fields
        accountField.draw(g);
        if (!guestMode) {
            passwordField.draw(g);
        }
        if (registerMode) {
            confirmField.draw(g);
        }
        // draw the field labels
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        // _dx moves the remember checkbox and its label 10 px right when the long labels are used
        // on screens wider than 200.
        int _dx = 0;
        if (GameCanvas.screenWidth > 200) {
           
            TextUtil.drawText(g, "T\u00e0i kho\u1ea3n", accountField.x - 57, accountField.y + 4, 0);
            if (!guestMode) {
                TextUtil.drawText(g, "M\u1eadt kh\u1ea9u", passwordField.x - 54, passwordField.y + 4, 0);
            }
            if (registerMode) {
                TextUtil.drawText(g, "Nh\u1eadp l\u1ea1i", confirmField.x - 57, confirmField.y - 3, 0);
                TextUtil.drawText(g, "M\u1eadt kh\u1ea9u", confirmField.x - 57, confirmField.y + 11, 0);
            }
            _dx = 10;
        } else {
            TextUtil.drawText(g, "TK:", accountField.x - 35, accountField.y + 4, 0);
            if (!guestMode) {
                TextUtil.drawText(g, "MK:", passwordField.x - 35, passwordField.y + 4, 0);
            }
            if (registerMode) {
                TextUtil.drawText(g, "NL", confirmField.x - 35, confirmField.y - 3, 0);
                TextUtil.drawText(g, "MK", confirmField.x - 35, confirmField.y + 11, 0);
            }
        }
        // The checkbox takes selectedIndex and rememberLogin for its state. It shares the confirm
        // row's y, which is why index 2 means the checkbox outside registerMode.
        if (!registerMode && !guestMode) {
            // draw the remember password feature
            ChatBubble.drawSelector(g, accountField.x - 60 + _dx, confirmField.y + 5, 15, 15, selectedIndex, rememberLogin);
            TextUtil.drawText(g, "Nh\u1edb th\u00f4ng tin", accountField.x - 45 + _dx, confirmField.y + 4, 0);
        }
        //Draw the version text at top
        TextUtil.drawText(g, NongTraiHoangCungMidlet.version, 4, 2, 0xffff00, 0, Graphics.TOP | Graphics.LEFT);
        super.paint(g);
    }

    /** Closes the dialog, disconnects and shows the pending message */
    public final void continueToGame() {
        // Closes the dialog and drops the connection before asking the pending question.
        GameCanvas.closeDialog();
        NetworkSender.getInstance().disconnect();
        GameCanvas.showConfirm(pendingMessage, new OpenUpdatePageAction(this));
    }

    /** This is called to handle the user input */
    public final void handleInput() {
        boolean selectionChanged = false;
        // Taps are tested in row order. The third rectangle starts 55 px left of the confirm row
        // so it reaches the checkbox drawn there.
        if (GameCanvas.pointerReleasedFlag) {
            if (GameCanvas.isPointerInRect(
                    accountField.x, accountField.y, accountField.width, accountField.height)) {
                selectedIndex = 0;
                selectionChanged = true;
                if (Math.abs(scrollX - targetX) < 40) {
                    int temp = GameCanvas.pointerY;
                    GameCanvas.pointerY -= scrollX;
                    GameCanvas.pointerY = temp;
                }
            } 
                else if (GameCanvas.isPointerInRect(
                    passwordField.x, passwordField.y, passwordField.width, passwordField.height)) {
                selectedIndex = 1;
                selectionChanged = true;
            } else if (GameCanvas.isPointerInRect(
                    confirmField.x - 55, confirmField.y, confirmField.width, confirmField.height)) {
                selectedIndex = 2;
                // Outside registerMode, tapping that row toggles remember at once through
                // rememberCommand's action.
                if (!registerMode && (selectedIndex == 2)) {
                    rememberCommand.action.execute();
                }
                selectionChanged = true;
            }
        }

        // up key
        if (GameCanvas.keyStateFlags[2]) {
            // The index moves around a 0..2 ring: up from 0 wraps to 2, and down from 2 wraps to
            // 0. Each key also nudges the scroll targets by an eighth of half the height for
            // scrollX and of the width for scrollY. Its flag is cleared so that one press acts
            // only once.
            selectedIndex--;
            if (selectedIndex < 0) selectedIndex = 2;
            selectionChanged = true;
            targetX = scrollX - (GameCanvas.halfHeight / 8);
            targetY = scrollY - (GameCanvas.screenWidth / 8);
            GameCanvas.keyStateFlags[2] = false;
        } 
            else if (GameCanvas.keyStateFlags[8]) {
            // down key
            selectedIndex++;
            if (selectedIndex > 2) {
                selectedIndex = 0;
            }
            selectionChanged = true;
            GameCanvas.keyStateFlags[8] = false;
            targetX = scrollX + (GameCanvas.halfHeight / 8);
            targetY = scrollY + (GameCanvas.screenWidth / 8);
            GameCanvas.keyStateFlags[8] = false;
        } else if (GameCanvas.keyStateFlags[4]) {
            // left key
            targetY = scrollY - (GameCanvas.screenWidth / 8);
            // Left and right only pan the horizontal target and leave the selection unchanged.
            GameCanvas.keyStateFlags[4] = false;
        } else if (GameCanvas.keyStateFlags[6]) {
            // right key
            targetY = scrollY + (GameCanvas.screenWidth / 8);
            GameCanvas.keyStateFlags[6] = false;
        }
        // check if a new field has been selected
        if (selectionChanged) {
            // Focus and the right soft key follow the new index. For index 2 outside registerMode
            // no row keeps focus and rightButton stays as it was, so onEvent passes keys only to
            // super.
            if (selectedIndex == 1) {
                accountField.focused = false;
                passwordField.focused = true;
                confirmField.focused = false;
                rightButton = passwordField.softKey;
            } 
            else if (selectedIndex == 0) {
                accountField.focused = true;
                passwordField.focused = false;
                confirmField.focused = false;
                rightButton = accountField.softKey;
            }
            else {
                accountField.focused = false;
                passwordField.focused = false;
                if (registerMode) {
                    confirmField.focused = true;
                    rightButton = confirmField.softKey;
                }
            }
        }
        super.handleInput();
    }

    /** This is called to reset the view position */
    private void resetScroll() {
        // reset the header position and intro offset
        headerY = -50;
        // The header starts 50 px above the top, and introOffset restarts at -10.
        introOffset = -10;
    }

    /** This is called to reset the field positions */
    private void resetFieldPositions() {
        // Each row starts as far left of 0 as its resting x lies to the right, so update() eases
        // it in from off-screen.
        accountField.x = -fieldsBaseX;
        passwordField.x = -fieldsBaseX;
        confirmField.x = -fieldsBaseX;
    }

    /**
     * Passes the credentials and two callbacks to the MIDlet's SMS sender; both callback actions
     * are built with this screen.
     */
    public final void sendActivationSms(String account, String password) {
        NongTraiHoangCungMidlet.sendSMS(account, password,
            new SmsSuccessAction(this),
            new SmsFailedAction(this)
        );
    }

    public final void promptActivation(String account, String password) {
        // Accepting the confirmation runs SendSmsAction2, which carries the account and password.
        GameCanvas.showConfirm("Tài khoản của bạn chưa được kích hoạt\nBạn có muốn kích hoạt?\n Phí 5.000đ",
            new SendSmsAction2(this, account, password));
    }

    public final void onRegisterResult(boolean success) {
        // Success returns to login mode with focus and the soft key on the account row, and
        // replays the slide-in. Failure only shows a message and leaves registerMode set.
        if (success) {
            GameCanvas.showMessage("\u0110\u0103ng k\u00fd th\u00e0nh c\u00f4ng");
            registerMode = false;
            confirmField.focused = false;
            passwordField.focused = false;
            accountField.focused = true;
            rightButton = accountField.softKey;
            resetFieldPositions();
        } else {
            GameCanvas.showMessage("\u0110\u0103ng k\u00fd th\u1ea5t b\u1ea1i");
        }
    }

    static void requestPasswordRecovery(LoginScreen screen) {
        LoginScreen self = screen;
        // Only the account is required. The device id goes out first, then the account name as a
        // plain string.
        if (self.accountField.getText().equals("")) {
            GameCanvas.showMessage("Vui l\u00f2ng nh\u1eadp \u0111\u1ea7y \u0111\u1ee7 th\u00f4ng tin");
            return;
        }
        // attempt to connect
        NetFactory.getInstance().connect(
            NongTraiHoangCungMidlet.IP,
            NongTraiHoangCungMidlet.PORT);
        // send the forgot password information
        NetworkSender.getInstance().sendString(GameResources.deviceId);
        NetworkSender.getInstance().sendString(self.accountField.getText());
    }

    /**
     * Package-level static accessors for the private rows and the layout reset.
     */
    static MenuRow getConfirmField(LoginScreen screen) {
        return screen.confirmField;
    }

    static MenuRow getPasswordField(LoginScreen screen) {
        return screen.passwordField;
    }

    static MenuRow getAccountField(LoginScreen screen) {
        return screen.accountField;
    }

    static void resetLayout(LoginScreen screen) {
        screen.resetFieldPositions();
    }
}
