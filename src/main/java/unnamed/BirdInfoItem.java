/*
 * Info popup for a bird. buildLines appends lines for the item it catches, its daily food, the
 * days of hunger before it flies off, and what it breeds, then sizes the popup to the widest line.
 * paintIcon draws the top quarter of the bird's sprite image, centred on the point given.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BirdInfoItem extends ItemInfoPopup {

	public short startItemId;
	public short foodItemId;
	public byte breedId;
	public byte breedCount;

	public byte daysToFly;
	public byte growthDays;

	public BirdInfoItem() {
		item = new SpriteSheet();
	}

	public final void buildLines() {
		super.buildLines();
		
		FoodInfoPanel foodItem;
		//Item the bird catches
		if ((foodItem = ItemDataStore.getInstance().findFood(startItemId)) != null) {
			lines.addElement("Bắt " + foodItem.name);
		}
		//Bird food
		if ((foodItem = ItemDataStore.getInstance().findFood(foodItemId)) != null) {
			lines.addElement("Cho ăn 1 " + foodItem.name + " /ngày");
		}
		
		
		lines.addElement("Đói "+ daysToFly + " ngày sẽ bay mất");

		FertilizerInfo fertilizerInfo;
		
		if ((fertilizerInfo = ItemDataStore.getInstance().findFertilizer(breedId)) != null) {
			lines.addElement("Sinh " + fertilizerInfo.name + " " + breedCount + " " + "giờ" + "/" + "túi");
		}
		
		
		
		// Width is the widest line plus 20 px and height is fixed at 110. The loop reuses title,
		// so it ends up holding the last line.
		int maxWidth = -999;
		int w;
		
		for (int i = 0, n = lines.size(); i < n; i++) {
			title = (String)lines.elementAt(i);
			w = TextUtil.font.stringWidth(title) ;
			
			if (w > maxWidth)
				maxWidth = w;
		
		}
		
		width = maxWidth + 20;
		height = 110;
	}

	/**
	 * Left empty so that no frame is drawn for this popup.
	 */
	public final void drawFrame(Graphics g, int x, int y, int w, int h) {

	}

	public final void paintIcon(Graphics g, int x, int y) {
		
		// Draws only when id - 1 is below the number of birds in the store. The source region is
		// the top quarter of the sprite image (height / 4). Ids 3 to 6 are lifted 8 or 10 px above
		// the centred position.
		if (id - 1 < ItemDataStore.getInstance().getBirds().size()) {
			Image image = ItemDataStore.getInstance().getImage(item.imageId);
			int height = image.getHeight() / 4;
			
			if (id == 3) {
				g.drawRegion(image, 0, 0, image.getWidth(), height, 0, x - image.getWidth() / 2, y - height / 2 - 10, Graphics.TOP | Graphics.LEFT);	
			}
			else if (id == 4) {
				g.drawRegion(image, 0, 0, image.getWidth(), height, 0, x - image.getWidth() / 2, y - height / 2 - 8, Graphics.TOP | Graphics.LEFT);
			}
			else if (id == 5) {
				g.drawRegion(image, 0, 0, image.getWidth(), height, 0, x - image.getWidth() / 2, y - height / 2 - 8, Graphics.TOP | Graphics.LEFT);
			}
			else if (id == 6) {
				g.drawRegion(image, 0, 0, image.getWidth(), height, 0, x - image.getWidth() / 2, y - height / 2 - 8, Graphics.TOP | Graphics.LEFT);
			}
			else
				g.drawRegion(image, 0, 0, image.getWidth(), height, 0, x - image.getWidth() / 2, y - height / 2, Graphics.TOP | Graphics.LEFT);
		}
	}

}
