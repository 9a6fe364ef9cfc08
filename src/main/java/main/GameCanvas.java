/*
 * Runs the game on one full-screen canvas. The key and pointer callbacks write into static flag
 * arrays and pointer fields that scenes poll each frame, and they also pass key codes straight on.
 * The static show and close helpers swap the single dialog slot, overlayScene, so any screen can
 * raise or drop a notice without holding the canvas. The constructor must finish before the loop
 * thread starts, because run and paint dereference choicePopup on every frame.
 */
package main;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import unnamed.Action;
import unnamed.BaseScreen;
import unnamed.ChoicePopup;
import unnamed.Cloud;
import unnamed.LoginScreen;
import unnamed.MapScroller;
import unnamed.MenuButton;
import unnamed.MenuScreen;
import unnamed.MessageDialog;
import unnamed.MissionCompleteDialog;
import unnamed.OverlayScene;
import unnamed.Player;

/*
 * The full-screen canvas and the game loop: every 50 ms the popup menu (choicePopup), else the
 * dialog (overlayScene), else the current scene handles input; then the scene updates and ticks.
 * Key flags: 2/8/4/6 up/down/left/right, 5 fire, 10 '*', 11 '#', 12/13 left/right soft key;
 * digits set digitKeyFlags. Every key code also goes to the dialog's onKey or the scene's onEvent.
 */
public final class GameCanvas extends Canvas implements Runnable {
    public static GameCanvas canvas;
    /**
     * Set once in the constructor from the full-screen size. designWidth and designHeight are
     * never below 320.
     */
    public static int screenWidth, screenHeight, halfWidth, halfHeight, designWidth, designHeight, threeQuartersWidth, twoThirdsWidth, rowHeight;
    /**
     * pointerX and pointerY follow the latest press, drag or release. pressX and pressY keep where
     * the current touch began, so the distance of a drag is the difference between the two.
     */
    public static int pointerX, pointerY, pressX, pressY;
    /**
     * pointerReleasedFlag is raised by pointerReleased and lowered at the end of the next run
     * pass, so each release is visible during exactly one frame.
     */
    public static boolean pointerDown, pointerReleasedFlag;
    /**
     * Slots 0–13 are the indices keyIndex returns. keyStateFlags stays set from press until
     * clearKeyStates, keyHeldFlags only while the key is down, and keyReleaseFlags from release
     * until clearKeyStates. Digit presses set digitKeyFlags instead of keyStateFlags.
     */
    public static boolean[] keyStateFlags = new boolean[14], keyHeldFlags = new boolean[14], keyReleaseFlags = new boolean[14], digitKeyFlags = new boolean[10];
    /**
     * Holds one Cloud per pointerDragged call for the touch in progress; it is emptied on both
     * press and release.
     */
    public static Vector dragPoints = new Vector();
    public static BaseScreen currentScene;
    public static MenuScreen overlayScene;
    public static LoginScreen loginScreen;
    public static Player worldMap;
    public static ChoicePopup choicePopup;
    public static MapScroller scrollState;
    public static MessageDialog inputDialog;

    public GameCanvas() {
        canvas = this;
        // Full-screen mode is switched on before the size is read, so the sizes cover the whole
        // display. On a 240×320 screen this gives half 120×160, threeQuarters 180, twoThirds 160
        // and design 320×320.
        setFullScreenMode(true);
        screenWidth = getWidth();
        screenHeight = getHeight();
        halfWidth = screenWidth / 2;
        halfHeight = screenHeight / 2;
        threeQuartersWidth = screenWidth * 3 / 4;
        twoThirdsWidth = screenWidth * 2 / 3;
        designWidth = Math.max(screenWidth, 320);
        designHeight = Math.max(screenHeight, 320);
        rowHeight = 24;
        // These helpers exist from construction on, and run and paint use choicePopup
        // unconditionally every frame.
        choicePopup = new ChoicePopup();
        scrollState = new MapScroller();
        inputDialog = new MessageDialog();
    }

    public final void run() {
        while (true) {
            long start = System.currentTimeMillis();
            // The frame runs under the canvas lock, which the synchronized key and pointer
            // callbacks also take, so the input flags cannot change in the middle of a frame.
            synchronized (this) {
                try {
                    if (choicePopup.visible) {
                        choicePopup.update();
                    } else if (overlayScene != null) {
                        overlayScene.handleInput();
                    } else {
                        currentScene.handleInput();
                    }
                    // The scene updates and ticks on every frame, even while the popup or a dialog
                    // owns the input, so it keeps animating behind them.
                    currentScene.update();
                    currentScene.tick();
                    choicePopup.tick();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                pointerReleasedFlag = false;
            }
            // repaint is requested outside the lock, and serviceRepaints waits for paint to
            // finish, so each frame is drawn before the next update.
            repaint();
            serviceRepaints();
            // Sleeps only for what is left of the 50 ms frame. A 30 ms frame sleeps 20 ms; a 60 ms
            // frame still sleeps 1 ms so other threads get a turn.
            long rest = 50 - (System.currentTimeMillis() - start);
            try {
                Thread.sleep(rest > 0 ? rest : 1);
            } catch (InterruptedException e) {
            }
        }
    }

    protected final void paint(Graphics g) {
        currentScene.paint(g);
        // The scene may leave a translation or clip behind. Resetting both to the full screen
        // gives the dialog a clean origin.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, screenWidth, screenHeight);
        if (overlayScene != null) {
            overlayScene.paint(g);
            g.translate(-g.getTranslateX(), -g.getTranslateY());
            g.setClip(0, 0, screenWidth, screenHeight);
        }
        // The popup is painted last, so it sits above both the dialog and the scene.
        if (choicePopup.visible) {
            choicePopup.paint(g);
        }
    }

    private int keyIndex(int keyCode) {
        // A digit maps to its own value ('7' gives 7), which overlaps the direction slots, so
        // keyPressed checks the raw code to tell them apart.
        if (keyCode >= '0' && keyCode <= '9') {
            return keyCode - '0';
        }
        if (keyCode == '*' || keyCode == '#') {
            return keyCode == '*' ? 10 : 11;
        }
        // The soft keys are matched by their raw codes before any game action is looked up.
        if (keyCode == -6 || keyCode == -7) {
            return keyCode == -6 ? 12 : 13;
        }
        // getGameAction is used only for negative codes. A positive code that is not a digit, '*'
        // or '#' returns -1, and both callers ignore -1.
        switch (keyCode < 0 ? getGameAction(keyCode) : 0) {
        case UP:
            return 2;
        case DOWN:
            return 8;
        case LEFT:
            return 4;
        case RIGHT:
            return 6;
        case FIRE:
            return 5;
        }
        return -1;
    }

    protected final synchronized void keyPressed(int keyCode) {
        int index = keyIndex(keyCode);
        if (keyCode >= '0' && keyCode <= '9') {
            digitKeyFlags[index] = true;
        } else if (index >= 0) {
            keyStateFlags[index] = keyHeldFlags[index] = true;
        }
        // Each key code goes to the dialog if one is up and otherwise to the scene, never to both.
        // The popup menu gets no key code here.
        if (overlayScene != null) {
            overlayScene.onKey(keyCode);
        } else if (currentScene != null) {
            currentScene.onEvent(keyCode);
        }
    }

    protected final synchronized void keyReleased(int keyCode) {
        int index = keyIndex(keyCode);
        if (index >= 0) {
            // Releasing a key clears only the held flag; keyStateFlags stays set until
            // clearKeyStates.
            keyHeldFlags[index] = false;
            keyReleaseFlags[index] = true;
        }
    }

    protected final synchronized void pointerPressed(int x, int y) {
        pressX = pointerX = x;
        pressY = pointerY = y;
        pointerDown = true;
        dragPoints.removeAllElements();
    }

    protected final synchronized void pointerDragged(int x, int y) {
        pointerX = x;
        pointerY = y;
        dragPoints.addElement(new Cloud(x, y));
    }

    protected final synchronized void pointerReleased(int x, int y) {
        pointerX = x;
        pointerY = y;
        pointerDown = false;
        pointerReleasedFlag = true;
        dragPoints.removeAllElements();
    }

    public static boolean isPointerInRect(int x, int y, int width, int height) {
        // Both edges are inclusive. A rect at x 10 with width 20 accepts pointerX from 10 through
        // 30.
        return pointerX >= x && pointerX <= x + width && pointerY >= y && pointerY <= y + height;
    }

    public static void clearKeyStates() {
        for (int i = 0; i < keyStateFlags.length; i++) {
            keyStateFlags[i] = keyHeldFlags[i] = keyReleaseFlags[i] = false;
        }
    }

    public static void clearDigitKeys() {
        for (int i = 0; i < digitKeyFlags.length; i++) {
            digitKeyFlags[i] = false;
        }
    }

    /** The first and the end index (x, y) of the items of the given size visible from offset on. */
    public static Cloud visibleRange(int offset, int itemSize, int count, int columns, int viewSize) {
        // A negative offset is floored at row 0, and rows become item indices by multiplying by
        // columns. With offset 50, itemSize 20, count 30, columns 3 and viewSize 100: first = 2×3
        // = 6, and end = min(30, (150/20+1)×3) = 24.
        int first = Math.max(0, offset / itemSize) * columns;
        int end = Math.min(count, ((offset + viewSize) / itemSize + 1) * columns);
        // If the offset lies past the last item, first is pulled down to end so the range is empty
        // instead of reversed. An offset of 400 in the same example gives (30, 30).
        return new Cloud(Math.min(first, end), end);
    }

    public static void showMessage(String text) {
        showMessage(text, null);
    }

    public static void showMessage(String text, Action ok) {
        // Every show helper overwrites the single overlayScene slot, replacing whatever dialog was
        // up.
        overlayScene = new OverlayScene(text, "OK", ok, false);
    }

    public static void showConfirm(String text, Action yes) {
        overlayScene = new OverlayScene(text, "Có", yes, true);
    }

    public static void showLoading(String text) {
        overlayScene = new OverlayScene(text, null, null, false);
    }

    public static void showOptions(String title, Vector options) {
        // Any dialog is dropped first, so it neither paints under the menu nor receives key codes
        // in keyPressed.
        closeDialog();
        BaseScreen.showNotice(title);
        choicePopup.showMenu(options, 2);
    }

    public static void showListDialog(short a, short b, short c, short d, Vector items, MenuButton ok) {
        MissionCompleteDialog dialog = new MissionCompleteDialog();
        dialog.open(a, b, c, d, items);
        dialog.setOwner(ok);
        // The dialog is opened and given its owner before it is stored in overlayScene, so the
        // loop only ever sees a fully set-up one.
        overlayScene = dialog;
    }

    public static void closeDialog() {
        // With the slot empty, the next frame gives input back to currentScene.
        overlayScene = null;
    }
}
