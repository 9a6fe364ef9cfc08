/*
 * Shows a modal tabbed item list over the scene that was current when it opened. Each numbered tab
 * on the left is backed by one Vector of ListItem, and the right side is a scrolling list of the
 * selected tab's items. setItems must run before the first paint or input, because tabItems is
 * used without null checks. Taps, digit keys and direction flags change selectedTab and
 * selectedItem. refreshSelection and updateDetail then recompute the scroll target noticeX and the
 * scrolling label, and tick eases the drawn offset noticeY toward it. In quantityMode, input edits
 * quantity instead and paint adds a quantity panel with totals.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;
import main.NongTraiHoangCungMidlet;

public final class GameState extends BaseScreen {

	public boolean	quantityMode;
	public boolean	pendingRefresh;

	public Vector		tabItems[];
	public int			selectedTab;
	public int			selectedItem;
	private ScrollingLabel		detailText;
	private int			iconFrame;
	
	private int maxScroll;
	private int rowHeight;
	public int scrollOffsetY;
	private int	listWidth;
	private int 	listHeight;
	private int visibleRows;
	private String[] tabLabels;
	private int tabCount;
	private int pageCount;
	
	public BaseScreen background;
	public short quantity;
	
	private int		typingTimer;
	private int typedNumber;
	private int x, y, width, height, rowStep = BaseScreen.rowHeight, slideOffset, ax, screenY;
	
	
	/**
	 * Returns one shared instance, created on the first call.
	 */
	public static GameState getInstance(){
		if(INSTANCE == null){
			INSTANCE = new GameState();
		}
		return INSTANCE;
	}	
	
	private static GameState INSTANCE;
	
	/**
	 * Panel size comes from rowHeight and visibleRows: 43*4+12+30 = 214 wide and 43*3+2*4+60 = 197
	 * tall, centered on screen. List rows themselves are spaced by the inherited rowStep, not by
	 * rowHeight.
	 */
	public GameState(){
		selectedTab = 0;
		iconFrame = 2;
		quantityMode = false;
		quantity = 1;
		visibleRows = 3;
		rowHeight = 43;
		scrollOffsetY = 25;
		width = (rowHeight << 2) + 12 + 30;
		height = rowHeight * visibleRows + 2 * (visibleRows + 1) + 60;
		x = GameCanvas.halfWidth - width / 2;
		y = (GameCanvas.screenHeight - height) / 2;
		rightButton = new MenuButton("\u0110\u00f3ng", new TurnEndAction(this));
		leftButton = new MenuButton("Kho", new OpenStorageTabAction(this));
		if (detailText == null) {
			detailText = new ScrollingLabel(3
			, selectedItem * rowStep + 1+rowStep / 2, 130, "");
		}
	}	
	
	/**
	 * Keeps the scene underneath as background so update, paint and leave can delegate to it.
	 * slideOffset starts 50 pixels past the screen bottom, and update eases it to 0. Pending digit
	 * flags are cleared because handleInput treats digits as tab shortcuts, so an earlier press
	 * would switch tabs at once.
	 */
	public final void enter() {
		background = GameCanvas.currentScene;
		slideOffset = GameCanvas.screenHeight + 50;
		for (int i = 0; i < GameCanvas.digitKeyFlags.length; i++){
			if(GameCanvas.digitKeyFlags[i]){
				GameCanvas.digitKeyFlags[i] = false;
			}	
		}	
		super.enter();
	}

	/**
	 * Returns to the saved background by calling its enter, so enter must have run first.
	 */
	public final void leave() {
		if(ProfileScreen.getInstance().active){
			ProfileScreen.getInstance().active = false;
		}	
		GameCanvas.scrollState.reset();
		background.enter();
		System.gc();
	}
	
	/**
	 * Installs one Vector per tab, labels the tabs "1", "2" and so on, and resets the scroll to
	 * the top. selectedTab and selectedItem are kept as they were, so they must be valid indices
	 * for the new array.
	 */
	public final void setItems(Vector items[], MenuButton button) {
		middleButton = button;
		tabItems = null;
		tabItems = items;
		tabCount = tabItems.length;
		tabLabels = new String[tabCount];
		for (int i = 0; i < tabCount; i++) {
			tabLabels[i] = String.valueOf(i + 1);
		}
		quantityMode = false;
		slideOffset = GameCanvas.screenHeight;
		noticeX = 0;
		noticeY = 0;
		refreshSelection();
	}

	
	/**
	 * Recomputes list metrics for the selected tab. pageCount is the item count divided by 3 and
	 * rounded up, at least visibleRows: 7 items give 3 and 10 give 4. listWidth is size*rowStep+4,
	 * capped at 5*rowStep+4 when there are more than five items. listHeight always ends at 100.
	 */
	private void refreshSelection() {
		tickCount = 0;
		pageCount = (tabItems[selectedTab].size()) / 3;
		if (tabItems[selectedTab].size() % 3 != 0) {
			pageCount = (tabItems[selectedTab].size()) / 3 + 1;
		}
		if (pageCount < visibleRows) {
			pageCount = visibleRows;
		}
		 listWidth = 0;
		listHeight = 0;
		for (int i = 0; i < tabItems[selectedTab].size(); i++) {
			listWidth += rowStep;
		}
		listHeight += 10;
		if (listHeight < 100) {
			listHeight = 100;
		}
		listWidth += 4;
		if (tabItems[selectedTab].size() > 5) {
			listWidth =  rowStep * 5+4;
		}
		// 144 matches the list clip height in paint, so maxScroll is how far the rows overflow the
		// visible area, and 0 when they fit.
		maxScroll = tabItems[selectedTab].size() * rowStep - 144;
		if (maxScroll < 0) {
			maxScroll = 0;
		}
		// The target puts the selected row four rows below the top, clamped to 0..maxScroll. At
		// the first or last item, noticeY jumps straight to the target so a wrap-around does not
		// ease across the whole list.
		noticeX = selectedItem * rowStep - 4 * rowStep;
		if (noticeX > maxScroll) {
			noticeX = maxScroll;
		}
		if (noticeX < 0) {
			noticeX = 0;
		}
		if (selectedItem == tabItems[selectedTab].size() - 1
				|| selectedItem == 0) {
			noticeY = noticeX;
		}
		// The detail label is touched only when selectedItem lies inside the current tab; a null
		// item leaves it unchanged.
		if (selectedItem < tabItems[selectedTab].size()) {
			ListItem item = (ListItem) tabItems[selectedTab].elementAt(selectedItem);
			if (item == null)
				return;
			if (detailText == null) {
				detailText = new ScrollingLabel(3
				, selectedItem * rowStep + 1 + rowStep / 2,
						130, item.label);
				detailText.setAnimating(true);
			} else
				updateDetail();
		}
	}
	
	/**
	 * slideOffset halves each frame: from 370 it goes 185, 92, 46, 23, 11, 5, 2, 1, 0.
	 */
	public final void update() {
			background.update();
			if (slideOffset != 0) {
				slideOffset += -slideOffset >> 1;
			}
			// A value of -1 would never move, since (-(-1)) >> 1 is 0, so it is snapped to 0 here.
			if (slideOffset == -1) {
				slideOffset = 0;
			}
			if (detailText != null) {
				detailText.update();
			}
			tick();
	}
	
	public final void handleInput() {
		if (!quantityMode)
		{
			boolean moved = false;
			if (GameCanvas.pointerReleasedFlag) {
				if (GameCanvas.isPointerInRect(x, y, width, height)) {
					// A tap inside the panel but off the title strip is tested against the tab
					// column, whose rows sit 20 pixels apart from y+25. A tap on the title strip
					// only recomputes the list.
					if (!GameCanvas.isPointerInRect(x + 55, y + 5, 70, 25)) {
						int tabY = 25;
						for (int tab = 0; tab < tabCount; tab++) {
							if (GameCanvas.isPointerInRect(x + 5, y + tabY, 60, 20))
							{
								selectTab(tab);
								super.handleInput();
								return;
							}
							tabY += 20;
						}

						
					} else {
						refreshSelection();
					} 
				}
				if (GameCanvas.isPointerInRect(x + 60, y + 25, width - 60, height - 25)) {
					// Drag distance, positive when the pointer ends above the point where it was
					// pressed.
					int delta = GameCanvas.pressY - GameCanvas.pointerY;
					// The drag is scaled by size*rowStep / ((listWidth+15)*2), because + binds
					// tighter than <<. When that integer quotient is 0, the raw drag is used.
					if (tabItems[selectedTab].size() * rowStep / (listWidth + 15 << 1) != 0) {
						delta *= tabItems[selectedTab].size() * rowStep / (listWidth + 15 << 1);
					}
					if (GameCanvas.pointerReleasedFlag) {
						// noticeY is the offset the list was last drawn at, so the new target is
						// that offset plus the drag.
						noticeX = noticeY + delta;
						if (noticeX < 0)
							noticeX = 0;
						if (noticeX > maxScroll)
							noticeX = maxScroll;
						int listTop = y + 25;
						// A tap without a drag counts as a move, so the scroll is re-aimed at the
						// tapped row further down.
						if (delta == 0)
							moved = true;
						// Turns the pointer y into a row index using the new scroll offset; the
						// index is then clamped to the list.
						int row = (noticeX + GameCanvas.pointerY - listTop) / rowStep;
						// tapping the already selected row again raises key flag 5
						if (selectedItem == row && delta == 0)
							GameCanvas.keyStateFlags[5] = true;
						selectedItem = row;
						if (selectedItem < 0)
							selectedItem = 0;
						if (selectedItem >= tabItems[selectedTab].size())
							selectedItem = Math.max(0, tabItems[selectedTab].size() - 1);
						updateDetail();
					}
				}
			} 
			// Digit key n selects tab n-1, and clearing the flag makes the switch happen once per
			// press.
			for (int tab = 0; tab < tabCount; tab++){
				if (GameCanvas.digitKeyFlags[tab + 1]) {
					selectTab(tab);
					GameCanvas.digitKeyFlags[tab + 1] = false;
					super.handleInput();
					return;
				}
			}
			// Flags 2 and 8 step the selection up and down, wrapping at both ends. Flags 4 and 6
			// step through the tabs, and selectTab does the wrapping.
			if (GameCanvas.keyStateFlags[2]) {
				moved = true;
				GameCanvas.keyStateFlags[2] = false;
				selectedItem--;
				if (selectedItem < 0){
					selectedItem = Math.max(0, tabItems[selectedTab].size() - 1);
				}	
				updateDetail();
			} else if (GameCanvas.keyStateFlags[8]) {
				moved = true;
				GameCanvas.keyStateFlags[8] = false;
				selectedItem++;
				if (selectedItem > tabItems[selectedTab].size() - 1){
					selectedItem = 0;
				}	
				updateDetail();
			} 
			if (GameCanvas.keyStateFlags[4]) {
				selectTab(selectedTab - 1);
				GameCanvas.keyStateFlags[4] = false;
			} else if (GameCanvas.keyStateFlags[6]) {
				selectTab(selectedTab + 1);
				GameCanvas.keyStateFlags[6] = false;
			} if (moved){
				noticeX = selectedItem * rowStep - 4 * rowStep;
				if (noticeX > maxScroll){
					noticeX = maxScroll;
				}	
				if (noticeX < 0){
					noticeX = 0;
				}
				if (selectedItem == tabItems[selectedTab].size() - 1
						|| selectedItem == 0){
					noticeY = noticeX;
				}	
			}
		} else{
			// Two 40 by 10 hit boxes sit left and right of the quantity text, at the same
			// screenHeight-140 panel origin that paint uses.
			if (GameCanvas.pointerReleasedFlag) {
				int buttonY = GameCanvas.screenHeight - 140;
				int buttonX = x + (width >> 1) + 10;
				if (GameCanvas.isPointerInRect(buttonX - 40, buttonY, 40, 10))
					changeQuantity(-1);
				else if (GameCanvas.isPointerInRect(buttonX, buttonY, 40, 10))
					changeQuantity(1);
			} else if (GameCanvas.keyStateFlags[4]) {
				GameCanvas.keyStateFlags[4] = false;
				changeQuantity(-1);
			} else if (GameCanvas.keyStateFlags[6]) {
				GameCanvas.keyStateFlags[6] = false;
				changeQuantity(1);
			}
			// Counts frames since the last typed digit; onEvent reads it to decide whether a digit
			// starts a new number.
			typingTimer++;
		}
		super.handleInput();
	}
	/**
	 * Steps quantity and wraps it within 1..99: 1-1 becomes 99 and 99+1 becomes 1.
	 */
	private void changeQuantity(int delta)
	{
		quantity += delta;
		if (quantity<=0)
		{
			quantity = 99;
		}
		if (quantity > 99)
		{
			quantity = 1;
		}	
	}	
	/**
	 * Moves the scrolling label to y = selectedItem*rowStep+1+rowStep/2, gives it the item's label
	 * and restarts its animation.
	 */
	private void updateDetail() {
		if (selectedItem < tabItems[selectedTab].size()) {
			ListItem item = (ListItem) tabItems[selectedTab].elementAt(selectedItem);
			if (item == null){
				return;
			}
			detailText.setLabel(item.label);
			detailText.setValueB(selectedItem * rowStep + 1
					+ rowStep / 2);
			detailText.setValueA(3);
			detailText.setAnimating(true);
		}
	}
	
	/**
	 * In quantityMode, key codes 48..57 (the characters '0' to '9') become a digit; 0x80000000
	 * marks any other key, which is ignored.
	 */
	public final void onEvent(int keyCode) {
		if (quantityMode) {
			int digit = 0x80000000;
			switch (keyCode) {
			case 48: // '0'
				digit = 0;
				break;

			case 49: // '1'
				digit = 1;
				break;

			case 50: // '2'
				digit = 2;
				break;

			case 51: // '3'
				digit = 3;
				break;

			case 52: // '4'
				digit = 4;
				break;

			case 53: // '5'
				digit = 5;
				break;

			case 54: // '6'
				digit = 6;
				break;

			case 55: // '7'
				digit = 7;
				break;

			case 56: // '8'
				digit = 8;
				break;

			case 57: // '9'
				digit = 9;
				break;
			}
			if (digit == 0x80000000)
				return;
			// Digit flags 1..tabCount+1 are cleared so the same press does not also switch tabs in
			// handleInput.
			for (int j = 0; j < tabCount + 1; j++)
				if (GameCanvas.digitKeyFlags[j + 1])
					GameCanvas.digitKeyFlags[j + 1] = false;

			// A digit starts a new number after more than 40 frames without typing, or when the
			// value is 0 or already two digits; otherwise it is appended. Typing 1 then 5 quickly
			// gives 15, and a following 3 gives 3.
			if (typingTimer > 40)
				typedNumber = digit;
			else if (typedNumber == 0)
				typedNumber = digit;
			else if (typedNumber >= 10)
				typedNumber = digit;
			else
				typedNumber = typedNumber * 10 + digit;
			typingTimer = 0;
			quantity = (short) typedNumber;
		}
	}
	
	/**
	 * Wraps only one step past either end: tabCount becomes 0 and -1 becomes tabCount-1, which
	 * covers the single steps sent by handleInput. A selected row past the end of the new tab
	 * goes back to the first.
	 */
	public final void selectTab(int tab) {
		selectedTab = tab;
		if (selectedTab == tabCount) {
			selectedTab = 0;
		}
		if (selectedTab < 0) {
			selectedTab = tabCount - 1;
		}
		if (selectedItem >= tabItems[selectedTab].size()) {
			selectedItem = 0;
		}
		refreshSelection();
	}	
	
	/**
	 * Four times the gap is added to the carried remainder, noticeY moves by that sum shifted
	 * right by 4, and the low 4 bits carry to the next tick. A gap of 40 with nothing carried
	 * gives 160, a step of 10; a gap of 1 needs four ticks to build a step.
	 */
	public final void tick() {
		if (noticeY != noticeX) {
			screenY = noticeX - noticeY << 2;
			ax += screenY;
			noticeY += ax >> 4;
			ax &= 0xf;
		}
	}
	
	public final void paint(Graphics g) {
		background.paint(g);
		g.translate(x, y);
		int tabY = 25;
		for (int tab = 0; tab < tabCount; tab++) {
			// The selected tab is drawn wider and further left than the others.
			if (tab == selectedTab) {
				ChatBubble.drawFrame(g, 5, tabY, 60, 20, 2);
				GameResources.instance.drawBadge(g,tab, 30,tabY + 0, 0);
			} else {
				ChatBubble.drawFrame(g, 25, tabY, 50, 20, 2);
				GameResources.instance.drawBadge(g,tab, 35,tabY + 0, 0);
			}
			TextUtil.drawText(g, tabLabels[tab], 20, tabY + 2, 1526697, 16777215, 0);
			tabY += 20;
		}
		
		ChatBubble.drawFrame(g, 90, 0, 82, 28, 0);

		ChatBubble.drawFrame(g, 55, 20, 145, 155, 0);
		TextUtil.drawText(g, "C\u1eeda h\u00e0ng", 130, 5, 1526697, 5);
		if (tabItems[selectedTab] != null) {
			ListItem item = null;
			// Rows are clipped to the 135 by 144 inner area and shifted up by the eased offset
			// noticeY.
			g.setClip(60, 25, 135, 144);
			g.translate(60, 25 - noticeY);
			String s = null;
			for (int index = 0; index < tabItems[selectedTab].size(); index++) 			
			{		
				item = (ListItem) tabItems[selectedTab].elementAt(index);
				s = item.label;			
				// The selected row gets a white (0xFFFFFF) bar, and its text is drawn by the
				// scrolling label. Row colour depends on the item's type, and FishData rows change
				// colour while the player's level is below requiredLevel.
				if(index == selectedItem){
					g.setColor(16777215);
					g.fillRect(-1, selectedItem * rowStep+1,136,rowStep);
					if (item instanceof FishData){
						if(NongTraiHoangCungMidlet.m_myPlayerInfo.level < ((FishData)item).requiredLevel){
							detailText.paintLabel(g, 16072511);
						}else{
							detailText.paintLabel(g, 3717088);
						}	
					}	
					else if (item instanceof BirdInfoItem){
						detailText.paintLabel(g, 10743110);
					} 
					else if(item instanceof PetInfo){	
						detailText.paintLabel(g, 14960964);
					}	
					else{
						detailText.paintLabel(g, 2508294);
					}
				}else{
					if (item instanceof FishData){
						if(NongTraiHoangCungMidlet.m_myPlayerInfo.level < ((FishData)item).requiredLevel){
							TextUtil.drawText(g, s, 3, 4 + index * rowStep, 16072511, 0);
						}else{
							TextUtil.drawText(g, s, 3, 4 + index * rowStep, 3717088, 0);
						}
					}	
					else 
					if (item instanceof PetInfo){
						TextUtil.drawText(g, s, 3, 4 + index * rowStep, 14960964, 0);
					} 
					else  if(item instanceof BirdInfoItem){					
						TextUtil.drawText(g, s, 3, 4 + index * rowStep, 10743110, 0);
					}	
					else{
						TextUtil.drawText(g, s, 3, 4 + index * rowStep, 2508294, 0);
					}	
				}	
			}

			// Subtracting the current translation returns the origin to the screen corner,
			// whatever translations came before.
			g.translate(-g.getTranslateX(), -g.getTranslateY());
			g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
			if (selectedItem < tabItems[selectedTab].size()) {
				item = (ListItem) tabItems[selectedTab].elementAt(selectedItem);
				// The selected item draws itself one row below its own row, in screen coordinates.
				item.drawItem(g, GameCanvas.screenWidth - TextUtil.font.getWidth(item.label)
				, 4 + (selectedItem + 1) * rowStep + y + 25 - noticeY);
			}
			
			// The quantity panel is shown only for ItemInfoPopup items.
			if (quantityMode) {
				ListItem selected = (ListItem) tabItems[selectedTab].elementAt(selectedItem);
				if (selected instanceof ItemInfoPopup) {
					g.translate(-g.getTranslateX(), -g.getTranslateY());
					int panelX = x;
					int panelY = GameCanvas.screenHeight - 140;
					int iconX = panelX + (width >> 2);
					g.setClip(panelX, panelY, width, 60);
					ChatBubble.drawPanel(g, iconX, panelY, width / 2
							, 60);
					panelY += 30;
					iconX += 20;
					ItemInfoPopup popup = (ItemInfoPopup) selected;
					popup.paintIcon(g, iconX, panelY);
					String quantityText = String.valueOf(quantity);
					int textX = panelX + (width >> 1) + 10;
					int textWidth = TextUtil.font.getWidth(quantityText);
					TextUtil.drawText(g, quantityText, textX, panelY - 25, 16776960, 0, 1);
					ChatBubble.drawArrows(g, textX - 10 - (textWidth >> 1), panelY
							- 25, textWidth + 20, iconFrame);
					// Alternates between 2 and 0 on every paint, switching the arrow frame.
					iconFrame = 2 - iconFrame;
					// Totals are unit counts times quantity, so 150 per unit at quantity 3 shows
					// 450; no totals are shown on tab 6.
					if (popup.counts[0] > 0 && selectedTab != 6)
						TextUtil.drawText(g, MenuButton.formatNumber(popup.counts[0] * quantity) + " "
								+ "Coin", textX, panelY - 10, 16776960, 0, 1);
					if (popup.counts[1] > 0 && selectedTab != 6)
						TextUtil.drawText(g, MenuButton.formatNumber(popup.counts[1] * quantity) + " "
								+ "Ruby", textX, panelY + 5, 16776960, 0, 1);
				}
			}
		}
		// The base screen paints last, on top of the panel.
		super.paint(g);
	}

}
