/*
 * Holds one pet's stats and sprite setup, builds the text lines and size of its info popup, and
 * animates its icon. buildLines adds to the inherited line list: feeding, starvation, produce and
 * rank lines. It looks up food and fertilizer names through ItemDataStore, then sizes the popup to
 * the widest line. paintIcon draws frame animFrame of feedFrames[1] on each call and runs a short
 * two-frame cycle on animTimer. The static parsers fill a SpriteSheet from a comma list.
 * parseFrameConfig fills the per-frame position, scale and state arrays and the two code arrays.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class PetInfo extends ItemInfoPopup {
	public short feedItemId;

	public short daysToDie;

	public short hoursBorn;

	public short feedIntervalHours;

	public byte rankLevel;

	public short bornItemId;

	public String titleText;

	public String infoLine;

	public String feedLine;

	public String bornLine;

	public String configText;

	public SpriteSheet[] feedFrames;

	public SpriteSheet[] bornFrames;

	public short[] frameXs;

	public short[] frameYs;

	public float[] frameScales;

	public byte[] frameStates;

	public byte[] bornCodes;

	public byte[] feedCodes;

	/**
	 * Frame index drawn by paintIcon; it is only ever 0 or 1.
	 */
	private int animFrame;

	/**
	 * Countdown measured in paintIcon calls; it restarts from GameUtils.randomRange(20, 30)
	 * whenever it drops below zero.
	 */
	private int animTimer;

	public PetInfo() {
		GameUtils.randomRange(0, 4);
		this.animFrame = 0;
		this.animTimer = GameUtils.randomRange(20, 30);
		// Each slot gets its own SpriteSheet so that the static parsers can fill them in place;
		// paintIcon reads slot 1 of feedFrames.
		this.feedFrames = new SpriteSheet[2];
		this.bornFrames = new SpriteSheet[2];

		for(int i = 0; i < 2; ++i) {
			this.feedFrames[i] = new SpriteSheet();
			this.bornFrames[i] = new SpriteSheet();
		}

		// Parallel two-entry arrays, one entry per frame; parseFrameConfig fills them.
		this.frameXs = new short[2];
		this.frameYs = new short[2];
		this.frameScales = new float[2];
		this.frameStates = new byte[2];
	}

	public final void buildLines() {
		super.buildLines();
		// The title is built from the inherited level, and the same string also becomes a line, so
		// the width loop below always has at least one line.
		this.title = (new StringBuffer()).append("C\u1ea5p \u0111\u1ed9: ").append(this.level).toString();
		this.lines.addElement(this.title);
		FoodInfoPanel food;
		// The feeding line is added only when feedItemId resolves to a food; otherwise it is left
		// out.
		if((food = ItemDataStore.getInstance().findFood(this.feedItemId)) != null) {
			this.lines.addElement((new StringBuffer()).append("Cho \u0103n 1 ").append(food.name).append(" ").append(this.feedIntervalHours).append(" gi\u1edd/l\u1ea7n").toString());
		}

		this.lines.addElement((new StringBuffer()).append("\u0110\u00f3i ").append(this.daysToDie).append(" ng\u00e0y s\u1ebd ch\u1ebft").toString());
		FertilizerInfo fertilizer;
		if((fertilizer = ItemDataStore.getInstance().findFertilizer(this.bornItemId)) != null) {
			this.lines.addElement((new StringBuffer()).append("Sinh ").append(fertilizer.name).append(" ").append(this.hoursBorn).append(" ").append("gi\u1edd").append("/").append("t\u00fai").toString());
		}

		// The rank line is added only for a nonzero rankLevel, and the popup grows from 110 to 125
		// pixels to fit it.
		if(this.rankLevel != 0) {
			this.lines.addElement((new StringBuffer()).append("Tr\u1ed1ng tr\u1ed9m b\u1eadc: ").append(this.rankLevel).toString());
			this.height = 125;
        }
        else {
			this.height = 110;
		}

		// The width is the widest line as measured with TextUtil.font, plus 20 pixels of padding;
		// a widest line of 140 gives a width of 160.
		int maxWidth = -999;
		int count = this.lines.size();

		for(int i = 0; i < count; ++i) {
			String line = (String)this.lines.elementAt(i);
			int lineWidth;
			if((lineWidth = TextUtil.font.stringWidth(line)) > maxWidth) {
				maxWidth = lineWidth;
			}
		}

		this.width = maxWidth + 20;
	}

	/**
	 * The frame is centred on (x, y) using the frame size of feedFrames[1], and each call advances
	 * the timer by one tick.
	 */
	public final void paintIcon(Graphics g, int x, int y) {
		int frameWidth = this.feedFrames[1].frameWidth;
		int frameHeight = this.feedFrames[1].frameHeight;
		this.feedFrames[1].drawFrame(g, this.animFrame, x - frameWidth / 2, y - frameHeight / 2, 0);
		--this.animTimer;
		// When the timer runs out, the cycle returns to frame 0 and draws a new random countdown.
		if(this.animTimer < 0) {
			this.animFrame = 0;
			this.animTimer = GameUtils.randomRange(20, 30);
		}

		// switch to the second frame shortly before the timer runs out
		if(this.animFrame == 0 && this.animTimer < 3) {
			this.animFrame = 1;
		}

	}

	/**
	 * Fields in order: image id, source x and y, frame width and height, frame count, and a pair
	 * count n followed by n x/y byte pairs. The tail "2,1,-1,0,3" gives offsets (1,-1) and (0,3).
	 * Bad numbers throw NumberFormatException, and too few fields throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public static void parseFeedConfig(SpriteSheet sprite, String text) {
		String[] parts = TextUtil.split(text, ",");
		sprite.imageId = Integer.parseInt(parts[0]);
		sprite.sourceX = Integer.parseInt(parts[1]);
		sprite.sourceY = Integer.parseInt(parts[2]);
		sprite.frameWidth = Integer.parseInt(parts[3]);
		sprite.frameHeight = Integer.parseInt(parts[4]);
		sprite.frameCount = Integer.parseInt(parts[5]);
		int offsetCount = Integer.parseInt(parts[6]);
		int index = 7;

		for(int i = 0; i < offsetCount; ++i) {
			sprite.xOffsets[i] = Byte.parseByte(parts[index++]);
			sprite.yOffsets[i] = Byte.parseByte(parts[index++]);
		}

	}

	/**
	 * Uses the same six-field header with no pair count; exactly five x/y pairs always follow from
	 * index 6, so the text needs at least 16 fields.
	 */
	public static void parseBornConfig(SpriteSheet sprite, String text) {
		String[] parts = TextUtil.split(text, ",");
		sprite.imageId = Integer.parseInt(parts[0]);
		sprite.sourceX = Integer.parseInt(parts[1]);
		sprite.sourceY = Integer.parseInt(parts[2]);
		sprite.frameWidth = Integer.parseInt(parts[3]);
		sprite.frameHeight = Integer.parseInt(parts[4]);
		sprite.frameCount = Integer.parseInt(parts[5]);
		int index = 6;

		for(int i = 0; i < 5; ++i) {
			sprite.xOffsets[i] = Byte.parseByte(parts[index++]);
			sprite.yOffsets[i] = Byte.parseByte(parts[index++]);
		}

	}

	/**
	 * Layout: fields 0-1 are the position of frame 1, 2-3 the position of frame 0, 4 the scale and
	 * 5 the state of frame 1. Field 7 counts the feed codes that follow, and after them come a
	 * count and the born codes. Frame 0 is always fixed at scale 1 and state 2.
	 */
	public final void parseFrameConfig(String config) {
		this.configText = config;
		String[] parts = TextUtil.split(config, ",");
		this.frameXs[1] = Short.parseShort(parts[0]);
		this.frameYs[1] = Short.parseShort(parts[1]);
		this.frameXs[0] = Short.parseShort(parts[2]);
		this.frameYs[0] = Short.parseShort(parts[3]);
		this.frameScales[0] = 1.0F;
		this.frameScales[1] = Float.parseFloat(parts[4]);
		this.frameStates[0] = 2;
		this.frameStates[1] = Byte.parseByte(parts[5]);
		Integer.parseInt(parts[6]);
		int count = Integer.parseInt(parts[7]);
		this.feedCodes = new byte[count];

		for(int i = 0; i < count; ++i) {
			this.feedCodes[i] = Byte.parseByte(parts[i + 8]);
		}

		// With a feed count of 3, the feed codes are at fields 8..10, the born count is at 11 and
		// the born codes start at 12.
		int index = count + 8;
		count = Integer.parseInt(parts[index]);
		this.bornCodes = new byte[count];
		++index;

		for(int i = 0; i < count; ++i) {
			this.bornCodes[i] = Byte.parseByte(parts[i + index]);
		}

	}
}
