/*
 * Loads the game's shared images once, when the class is initialised, and exposes them through the
 * static instance so drawing code elsewhere reuses the same Image and AnimatedImage objects. The
 * static block first reads the provider_id application property into providerId and then builds
 * the single instance. Its constructor fetches every image by index from ImageLoader and cuts
 * sprite sheets into fixed-size AnimatedImage frames. The draw methods are thin wrappers that
 * forward a frame and position to one of the sheets, so most sheets
 * themselves stay hidden. Any new image must be assigned in the constructor, because nothing loads
 * later.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.NongTraiHoangCungMidlet;

// Image fields are named after the resource index they are loaded from.
public final class GameResources {
    /**
     * Parsed from the provider_id property; a missing or empty property gives 0, but a non-numeric
     * value makes Integer.parseInt throw while the class is being initialised.
     */
    public static int providerId;
    /**
     * Assigned in the static block, so it is non-null as soon as the class has been initialised
     * and every caller shares the same loaded images.
     */
    public static GameResources instance;
    /**
     * Three images, from indices 68, 69 and 70 in that order.
     */
    public Image[] images68;
    /**
     * Three images from indices 53, 81 and 72; the slots follow the constructor's order, not index
     * order.
     */
    public Image[] images53;
    public Image image67;
    public Image image66;
    /**
     * Six entries from indices 25, 26, 28, 26, 28 and 27, so slots 1 and 3 hold index 26 and slots
     * 2 and 4 hold index 28; callers should read the array as a sequence.
     */
    public Image[] images25;
    public Image image16;
    public Image image7;
    public Image image79;
    /**
     * Four images from the consecutive indices 9 to 12.
     */
    public Image[] images9;
    public Image image65;
    public Image image1;
    public Image image5;
    /**
     * Loaded from index 17; ToyInfo draws it for the entry with item id -99.
     */
    public Image cloudFloorIcon;
    /**
     * Loaded from index 52; ToyInfo draws it for the entry with item id -101.
     */
    public Image extraFishIcon;
    public Image image2;
    public Image image0;
    public Image image71;
    public Image image73;
    public Image image29;
    public Image image24;
    public Image image47;
    public Image image55;
    public Image image56;
    public Image image57;
    public Image image58;
    public Image image59;
    public Image image39;
    public Image image40;
    public Image image31;
    public Image image85;
    public Image image49;
    public Image image62;
    public Image image61;
    public Image image64;
    public Image image48;
    public Image image51;
    public Image image37;
    public Image image38;
    public Image image74;
    public Image image76;
    public Image image77;
    public Image image78;
    public Image image80;
    public Image image82;
    public Image image42;
    public Image image43;
    public Image image44;
    public Image image45;
    public Image image46;
    public Image image41;
    public Image image30;
    public Image image84;
    public Image image75;
    public Image image54;
    /**
     * Index 13 cut into 30 by 20 frames, drawn through drawSprite; CropPlot centres on its
     * frameWidth.
     */
    public AnimatedImage bar;
    private AnimatedImage widgetImage;
    /**
     * Index 19 in 21 by 21 frames; ActionItem reads its frameWidth to place its icon, so changing
     * the frame size moves that icon.
     */
    public AnimatedImage tileSet;
    private AnimatedImage smallIcon;
    private AnimatedImage tileSheet;
    private AnimatedImage slotImage;
    private AnimatedImage wideSlotImage;
    public AnimatedImage miniSprite;
    public Image[] images22;
    public Image image4;
    public AnimatedImage coinImage;
    /**
     * Uses the full width of index 60 and splits the height into seven equal rows, so each frame
     * is one seventh of the sheet.
     */
    public AnimatedImage fenceImage;
    /**
     * One sheet per cropTiers entry plus one extra at the end from index 36; every sheet is split
     * into three stacked frames.
     */
    public AnimatedImage[] cropImage;
    private AnimatedImage closeIcon;
    private AnimatedImage dotImage;
    /**
     * The images the screens use by name. Which indexed image above each name was is not known,
     * so each is loaded from its own index, from 86 on.
     */
    public Image arrowImage, backdropImage, bigBubbleImage, bigCloudImage, bigCoinImage;
    public Image bottomImage, bubbleImage, bushImage, bushLeft, bushRight, buttonImage;
    public Image chickenImage, cloudImage, cornerImage, duckImage, fenceEndImage, fenceFront;
    public Image fenceLeft, fenceTileImage, fieldImage, flowerA, flowerB, flowerC, foregroundImage;
    public Image grassImage, grassStrip, groundBottom, hillLeft, hillRight, hookImage, iconImage;
    public Image image, leftDecorImage, lockImage, pathTile, placeholderIcon, rightDecorImage;
    public Image rockA, rockB, ropeImage, sheepImage, shrubA, shrubB, signPost, skyTile;
    public Image smallCloudImage, soilImage, sparkleImage, starImage, sunImage, tileImage;
    public Image treeImage, treeLeft, well, wellImage, skyCorner, bgTopLeft, bgLeft, bgRight;
    public Image bgMid, bush, tree, hill, shrub, cloudA, cloudB, cloudC, barnLeft, haystack;
    public Image roadSign, pondRock, gate, headerImage, trackImage, thumbImage;
    public Image[] animalImages, buttonImages, cloudFrames, cloudImages, dropImages, effectSheets;
    public Image[] fishImages, plantSprites, rowImages, sceneryImages;
    public AnimatedImage sliderAnimator;
    /** Sent first on every connection: the handset's platform name. */
    public static String deviceId = System.getProperty("microedition.platform");
    /**
     * Image indices for the crop sheets, in the order 34, 33, 32. Its length sizes cropImage, so
     * adding an index here adds a sheet before the index 36 one.
     */
    public final int[] cropTiers = new int[]{34, 33, 32};

    /**
     * Reads the Refcode application property, turns a missing value into an empty string and trims
     * surrounding whitespace, so callers never receive null.
     */
    public static String getRefCode() {
        String s = NongTraiHoangCungMidlet.instance.getAppProperty("Refcode");
        if (s == null) {
            s = "";
        }
        return s.trim();
    }

    static {
        String s;
        // The property is read once, inside the condition; null and empty both fall back to "0" so
        // that parseInt always gets digits in those cases.
        if ((s = NongTraiHoangCungMidlet.instance.getAppProperty("provider_id")) == null || s.equals("")) {
            s = "0";
        }
        providerId = Integer.parseInt(s);
        // Runs on first use of the class, so the first access to instance does all image loading
        // synchronously.
        instance = new GameResources();
    }

    public final void drawSelection(Graphics g, int i, int j, int i2, int j2) {
        widgetImage.drawFrame(0, j, i2, 0, g);
    }

    public final void drawSprite(Graphics g, int frame, int x, int y, int ignored) {
        bar.drawFrame(frame, x, y, 0, g);
    }

    /**
     * FallingFood passes its animation frame as i and its position as j and i2.
     */
    public final void drawPanelDot(Graphics g, int i, int j, int i2, int j2) {
        dotImage.drawFrame(i, j, i2, 0, g);
    }

    public final void drawSmallIcon(Graphics g, int i, int j, int i2) {
        closeIcon.drawFrame(i, j, i2, 0, g);
    }

    public final void drawBadge(Graphics g, int i, int j, int i2, int j2) {
        smallIcon.drawFrame(i, j, i2, 0, g);
    }

    public final void drawTile(Graphics g, int frame, int x, int y, int transform) {
        tileSheet.drawFrame(frame, x, y, transform, g);
    }

    /**
     * DrawIconMenuItem calls this with 1 as i and a position moved 10 pixels up and left.
     */
    public final void drawSlot(Graphics g, int i, int j, int i2) {
        slotImage.drawFrame(i, j, i2, 0, g);
    }

    public final void draw(Graphics g, int i, int j, int i2, int h) {
        wideSlotImage.drawFrame(i, j, i2, h, g);
    }

    /**
     * The frame sizes passed to AnimatedImage are the cell sizes of each sheet, so changing an
     * asset's layout means changing the matching numbers here.
     */
    public GameResources() {
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.get(11);
        this.image65 = ImageLoader.getImage(65);
        this.image79 = ImageLoader.getImage(79);
        this.image0 = ImageLoader.getImage(0);
        this.image71 = ImageLoader.getImage(71);
        this.image73 = ImageLoader.getImage(73);
        this.image29 = ImageLoader.getImage(29);
        this.image24 = ImageLoader.getImage(24);
        this.image47 = ImageLoader.getImage(47);
        this.image55 = ImageLoader.getImage(55);
        this.image56 = ImageLoader.getImage(56);
        this.image57 = ImageLoader.getImage(57);
        this.image58 = ImageLoader.getImage(58);
        this.image59 = ImageLoader.getImage(59);
        this.image39 = ImageLoader.getImage(39);
        this.image40 = ImageLoader.getImage(40);
        this.image31 = ImageLoader.getImage(31);
        this.image85 = ImageLoader.getImage(85);
        this.image49 = ImageLoader.getImage(49);
        this.image62 = ImageLoader.getImage(62);
        this.image61 = ImageLoader.getImage(61);
        this.image64 = ImageLoader.getImage(64);
        this.image48 = ImageLoader.getImage(48);
        this.image51 = ImageLoader.getImage(51);
        this.image37 = ImageLoader.getImage(37);
        this.image38 = ImageLoader.getImage(38);
        this.image74 = ImageLoader.getImage(74);
        this.image76 = ImageLoader.getImage(76);
        this.image77 = ImageLoader.getImage(77);
        this.image78 = ImageLoader.getImage(78);
        this.image80 = ImageLoader.getImage(80);
        this.image82 = ImageLoader.getImage(82);
        this.image42 = ImageLoader.getImage(42);
        this.image43 = ImageLoader.getImage(43);
        this.image44 = ImageLoader.getImage(44);
        this.image45 = ImageLoader.getImage(45);
        this.image46 = ImageLoader.getImage(46);
        this.image41 = ImageLoader.getImage(41);
        new AnimatedImage(ImageLoader.getImage(63), 24, 24);
        this.miniSprite = new AnimatedImage(ImageLoader.getImage(35), 17, 11);
        this.images68 = new Image[3];
        this.images68[0] = ImageLoader.getImage(68);
        this.images68[1] = ImageLoader.getImage(69);
        this.images68[2] = ImageLoader.getImage(70);
        this.images53 = new Image[3];
        this.images53[0] = ImageLoader.getImage(53);
        this.images53[1] = ImageLoader.getImage(81);
        this.images53[2] = ImageLoader.getImage(72);
        this.image67 = ImageLoader.getImage(67);
        this.image66 = ImageLoader.getImage(66);
        this.images25 = new Image[6];
        this.images25[0] = ImageLoader.getImage(25);
        this.images25[1] = ImageLoader.getImage(26);
        this.images25[2] = ImageLoader.getImage(28);
        this.images25[3] = ImageLoader.getImage(26);
        this.images25[4] = ImageLoader.getImage(28);
        this.images25[5] = ImageLoader.getImage(27);
        ImageLoader.getImage(14);
        this.image16 = ImageLoader.getImage(16);
        this.image7 = ImageLoader.getImage(7);
        this.image30 = ImageLoader.getImage(30);
        this.image84 = ImageLoader.getImage(84);
        this.image75 = ImageLoader.getImage(75);
        this.image54 = ImageLoader.getImage(54);
        this.images9 = new Image[4];
        this.images9[0] = ImageLoader.getImage(9);
        this.images9[1] = ImageLoader.getImage(10);
        this.images9[2] = ImageLoader.getImage(11);
        this.images9[3] = ImageLoader.getImage(12);
        this.cloudFloorIcon = ImageLoader.getImage(17);
        this.extraFishIcon = ImageLoader.getImage(52);
        this.image1 = ImageLoader.getImage(1);
        this.image5 = ImageLoader.getImage(5);
        this.image2 = ImageLoader.getImage(2);
        this.smallIcon = new AnimatedImage(ImageLoader.getImage(23), 17, 17);
        this.tileSet = new AnimatedImage(ImageLoader.getImage(19), 21, 21);
        this.widgetImage = new AnimatedImage(ImageLoader.getImage(3), 33, 30);
        this.bar = new AnimatedImage(ImageLoader.getImage(13), 30, 20);
        this.tileSheet = new AnimatedImage(ImageLoader.getImage(6), 21, 21);
        this.slotImage = new AnimatedImage(ImageLoader.getImage(8), 21, 21);
        this.wideSlotImage = new AnimatedImage(ImageLoader.getImage(20), 25, 16);
        ImageLoader.getImage(15);
        this.images22 = new Image[2];
        this.images22[0] = ImageLoader.getImage(22);
        this.images22[1] = ImageLoader.getImage(21);
        this.image4 = ImageLoader.getImage(4);
        this.coinImage = new AnimatedImage(ImageLoader.getImage(18), 24, 24);
        Image fenceSheet = ImageLoader.getImage(60);
        // Integer division sets the frame height; for example, a 140-pixel-tall sheet gives
        // 20-pixel frames, and any remainder rows are dropped.
        this.fenceImage = new AnimatedImage(fenceSheet, fenceSheet.getWidth(), fenceSheet.getHeight() / 7);
        this.cropImage = new AnimatedImage[this.cropTiers.length + 1];

        int tier;
        // tier is declared outside the loop so that when the loop ends it equals cropTiers.length,
        // the index of the spare last slot filled below.
        for (tier = 0; tier < this.cropTiers.length; ++tier) {
            Image tierImage = ImageLoader.getImage(this.cropTiers[tier]);
            this.cropImage[tier] = new AnimatedImage(tierImage, tierImage.getWidth(), tierImage.getHeight() / 3);
        }

        Image lastTierImage = ImageLoader.getImage(36);
        // With the three tiers above, this writes cropImage[3].
        this.cropImage[tier] = new AnimatedImage(lastTierImage, lastTierImage.getWidth(), lastTierImage.getHeight() / 3);
        this.dotImage = new AnimatedImage(ImageLoader.getImage(83), 8, 8);
        this.closeIcon = new AnimatedImage(ImageLoader.getImage(50), 25, 25);
        this.arrowImage = ImageLoader.getImage(86);
        this.backdropImage = ImageLoader.getImage(87);
        this.bigBubbleImage = ImageLoader.getImage(88);
        this.bigCloudImage = ImageLoader.getImage(89);
        this.bigCoinImage = ImageLoader.getImage(90);
        this.bottomImage = ImageLoader.getImage(91);
        this.bubbleImage = ImageLoader.getImage(92);
        this.bushImage = ImageLoader.getImage(93);
        this.bushLeft = ImageLoader.getImage(94);
        this.bushRight = ImageLoader.getImage(95);
        this.buttonImage = ImageLoader.getImage(96);
        this.chickenImage = ImageLoader.getImage(97);
        this.cloudImage = ImageLoader.getImage(98);
        this.cornerImage = ImageLoader.getImage(99);
        this.duckImage = ImageLoader.getImage(100);
        this.fenceEndImage = ImageLoader.getImage(101);
        this.fenceFront = ImageLoader.getImage(102);
        this.fenceLeft = ImageLoader.getImage(103);
        this.fenceTileImage = ImageLoader.getImage(104);
        this.fieldImage = ImageLoader.getImage(105);
        this.flowerA = ImageLoader.getImage(106);
        this.flowerB = ImageLoader.getImage(107);
        this.flowerC = ImageLoader.getImage(108);
        this.foregroundImage = ImageLoader.getImage(109);
        this.grassImage = ImageLoader.getImage(110);
        this.grassStrip = ImageLoader.getImage(111);
        this.groundBottom = ImageLoader.getImage(112);
        this.hillLeft = ImageLoader.getImage(113);
        this.hillRight = ImageLoader.getImage(114);
        this.hookImage = ImageLoader.getImage(115);
        this.iconImage = ImageLoader.getImage(116);
        this.image = ImageLoader.getImage(117);
        this.leftDecorImage = ImageLoader.getImage(118);
        this.lockImage = ImageLoader.getImage(119);
        this.pathTile = ImageLoader.getImage(120);
        this.placeholderIcon = ImageLoader.getImage(121);
        this.rightDecorImage = ImageLoader.getImage(122);
        this.rockA = ImageLoader.getImage(123);
        this.rockB = ImageLoader.getImage(124);
        this.ropeImage = ImageLoader.getImage(125);
        this.sheepImage = ImageLoader.getImage(126);
        this.shrubA = ImageLoader.getImage(127);
        this.shrubB = ImageLoader.getImage(128);
        this.signPost = ImageLoader.getImage(129);
        this.skyTile = ImageLoader.getImage(130);
        this.smallCloudImage = ImageLoader.getImage(131);
        this.soilImage = ImageLoader.getImage(132);
        this.sparkleImage = ImageLoader.getImage(133);
        this.starImage = ImageLoader.getImage(134);
        this.sunImage = ImageLoader.getImage(135);
        this.tileImage = ImageLoader.getImage(136);
        this.treeImage = ImageLoader.getImage(137);
        this.treeLeft = ImageLoader.getImage(138);
        this.well = ImageLoader.getImage(139);
        this.wellImage = ImageLoader.getImage(140);
        this.skyCorner = ImageLoader.getImage(141);
        this.bgTopLeft = ImageLoader.getImage(142);
        this.bgLeft = ImageLoader.getImage(143);
        this.bgRight = ImageLoader.getImage(144);
        this.bgMid = ImageLoader.getImage(145);
        this.bush = ImageLoader.getImage(146);
        this.tree = ImageLoader.getImage(147);
        this.hill = ImageLoader.getImage(148);
        this.shrub = ImageLoader.getImage(149);
        this.cloudA = ImageLoader.getImage(150);
        this.cloudB = ImageLoader.getImage(151);
        this.cloudC = ImageLoader.getImage(152);
        this.barnLeft = ImageLoader.getImage(153);
        this.haystack = ImageLoader.getImage(154);
        this.roadSign = ImageLoader.getImage(155);
        this.pondRock = ImageLoader.getImage(156);
        this.gate = ImageLoader.getImage(157);
        this.headerImage = ImageLoader.getImage(158);
        this.trackImage = ImageLoader.getImage(159);
        this.thumbImage = ImageLoader.getImage(160);
        this.sliderAnimator = new AnimatedImage(ImageLoader.getImage(161), 16, 16);
        this.animalImages = loadImages(162, 6);
        this.buttonImages = loadImages(168, 2);
        this.cloudFrames = loadImages(170, 2);
        this.cloudImages = loadImages(172, 4);
        this.dropImages = loadImages(176, 4);
        this.effectSheets = loadImages(180, 3);
        this.fishImages = loadImages(183, 6);
        this.plantSprites = loadImages(189, 5);
        this.rowImages = loadImages(194, 3);
        this.sceneryImages = loadImages(197, 6);
    }

    private static Image[] loadImages(int first, int count) {
        Image[] images = new Image[count];
        for (int k = 0; k < count; ++k) {
            images[k] = ImageLoader.getImage(first + k);
        }
        return images;
    }

}
