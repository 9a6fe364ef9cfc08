/*
 * Shows a Vector of MenuButton choices as a popup in one of two layouts, picked by the open flag:
 * a horizontal strip of icon labels (four-argument show) or a framed vertical text list
 * (showMenu). Each frame the caller runs update, tick and paint. update reads the shared
 * GameCanvas key flags and pointer state to move the selection, set scroll targets and run the
 * chosen button's action. tick eases scroll positions, the slide offset and baseY toward their
 * targets, and paint draws from that state. items is set only by the show methods, and update and
 * paint use it without a null check, so a show method must run first.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class ChoicePopup
{
	// X position of the popup
	private int centerX;
	// Top Y position
	private int top;
	// Item size (list width in vertical mode)
	private int itemSize;
	// Height of list area
	private int listHeight;
	// Anchor Y for popup
	private int baseY;
	// Horizontal mode flag
	public boolean open = false;
	// Target scroll position (horizontal)
	private int scrollTarget;
	// Current scroll position (horizontal)
	private int scrollPos;
	// Scroll velocity
	private int scrollVel;
	// Scroll acceleration
	private int scrollAccel;
	// Max scroll range
	private int maxScroll;
	// Target scroll position (vertical)
	private int scrollTargetV;
	// Current scroll position (vertical)
	private int scrollPosV;
	// Scroll velocity (vertical)
	private int scrollVelV;
	// Scroll acceleration (vertical)
	private int scrollAccelV;
	// Max scroll range (vertical)
	private int maxScrollV;
	// Popup open/slide animation offset
	private int offsetX;
	// Number of menu items
	private int count = 0;
	// Drag movement delta
	private int dragDelta = 0;
	// Selection highlight offset
	private int highlightOffset = 10;
	// Menu padding (static)
	private static int MENU_PADDING = 18;
	// List of menu items
	private Vector items;
	// Selected item index
	private int selectedIndex;
	// Visibility flag
	public boolean visible;

	/**
	 * Opens the strip layout. offsetX starts at the screen height so tick can slide it in. The
	 * previous Vector is emptied in place before choices is stored, so passing the same Vector
	 * again stores it empty. maxScroll is the strip length plus 20 pixels, minus half the screen
	 * and minus a number of item widths that grows with screen width. Example: 12 items of 30 on a
	 * 240-wide screen with halfWidth 120 give 360 + 20 - 120 - 120 = 140.
	 */
	public final void show(Vector choices, int centerX, int top, int itemSize) {
		// tick halves this toward 0 on each frame, which produces the slide.
		this.offsetX = GameCanvas.screenHeight;

		// open = true
		this.open = true;
		this.visible = true;

		this.centerX = centerX;
		this.top = top;
		this.itemSize = itemSize;

		if (this.items != null) {
			this.items.removeAllElements();
			this.items = null;
		}

		this.items = choices;
		this.count = this.items.size();

		// The old selection is kept across reopenings unless the new list is too short for it. An
		// empty list gives count 0, so the selection resets to 0.
		if (this.selectedIndex >= this.count) {
			this.selectedIndex = 0;
		}
		int pad = 20;
		// Below 200 pixels three item widths are subtracted, below 300 four, and otherwise six.
		if (GameCanvas.screenWidth < 200) {

			this.maxScroll =
					this.count * this.itemSize + pad - GameCanvas.halfWidth - 3 * this.itemSize;
		} else if (GameCanvas.screenWidth < 300) {
			this.maxScroll =
					this.count * this.itemSize + pad - GameCanvas.halfWidth - 4 * this.itemSize;
		} else {

			this.maxScroll =
					this.count * this.itemSize + pad - GameCanvas.halfWidth - 6 * this.itemSize;
		}

		// A strip that fits gives a negative range. Clamping it keeps the later scroll targets
		// from going below 0.
		if (this.maxScroll < 0) this.maxScroll = 0;
	}

	/**
	 * Plain alias of the four-argument show; showList below is a second alias.
	 */
	public final void showMenu(Vector choices, int centerX, int top, int itemSize) {
		show(choices, centerX, top, itemSize);
	}

	public final void showList(Vector choices, int centerX, int top, int itemSize) {
		show(choices, centerX, top, itemSize);
	}

	/**
	 * Despite its name, this two-argument form goes to showMenu, so it opens the vertical list,
	 * not the strip that the four-argument show opens.
	 */
	public final void show(Vector choices, int alignMode) {
		showMenu(choices, alignMode);
	}

	/**
	 * Opens the vertical list and clears open, so update and paint take their list branches. The
	 * width is the widest label plus 10, at least 100. The height is one BaseScreen.rowHeight per
	 * row plus 4, capped at five rows. alignMode 0 pins the list 2 pixels from the left edge, 1
	 * pins it 2 pixels from the right edge, and any other value centres it. The selection and
	 * vertical scroll always restart at 0.
	 */
	public final void showMenu(Vector choices, int alignMode) {
		this.offsetX = GameCanvas.screenHeight;

		// Remove old items
		if (this.items != null) {
			this.items.removeAllElements();
			this.items = null;
		}

		this.items = choices;
		this.count = this.items.size();

		this.listHeight = 0;
		// In this mode itemSize holds the list width, not an icon size.
		this.itemSize = 0;

		// Compute width & height
		for (int i = 0; i < this.count; i++) {
			MenuButton menuItem = (MenuButton) this.items.elementAt(i);
			int w = TextUtil.font.width(menuItem.text);

			if (w > this.itemSize) {
				this.itemSize = w;
			}

			this.listHeight += BaseScreen.rowHeight;
		}

		// Example: a widest label of 70 becomes 80 and is then raised to the 100 minimum.
		this.itemSize += 10;
		if (this.itemSize < 100) this.itemSize = 100;

		this.listHeight += 4;

		// Alignment logic
		if (alignMode == 0) {
			this.centerX = 2;
		} else if (alignMode == 1) {
			this.centerX = GameCanvas.screenWidth - this.itemSize - 2;
		} else {
			this.centerX = GameCanvas.halfWidth - (this.itemSize >> 1);
		}

		// Example: 8 rows with rowHeight 20 give 164 here, which the cap cuts to 104; rows past
		// the fifth are reached by scrolling.
		if (this.count > 5) {
			this.listHeight = BaseScreen.rowHeight * 5 + 4;
		}

		this.top = GameCanvas.screenHeight - GameCanvas.rowHeight - this.listHeight;

		if (GameCanvas.screenHeight < 200) {
			this.top += 10;
		}

		// baseY starts one row above the screen bottom, and tick moves it up to top, so the list
		// rises into place. Hit tests and paint use baseY, not top.
		this.baseY = GameCanvas.screenHeight - BaseScreen.rowHeight;

		this.visible = true;
		this.open = false;
		this.selectedIndex = 0;

		// Only rows beyond the five visible ones scroll. Example: 8 rows of 20 give 160 - 100 =
		// 60.
		this.maxScrollV = this.count * BaseScreen.rowHeight - BaseScreen.rowHeight * 5;
		if (this.maxScrollV < 0) this.maxScrollV = 0;

		this.scrollTargetV = 0;
		this.scrollPosV = 0;
	}


	/**
	 * Update popup logic and handle input
	 */
	public final void update() {
		// Strip-mode branch. Key flags 4 and 6 step the selection with wrap-around, and the
		// pointer drags or taps items.
		if (this.open) {
			boolean dirty = false;

			// Handle D-pad left/up
			if (GameCanvas.keyStateFlags[4]) {
				// Clearing the flag consumes the press, so one press moves exactly one step.
				GameCanvas.keyStateFlags[4] = false;

				this.selectedIndex--;
				if (this.selectedIndex < 0) {
					this.selectedIndex = this.count - 1;
				}

				dirty = true;

			} else if (GameCanvas.keyStateFlags[6]) {
				// Handle D-pad right/down
				GameCanvas.keyStateFlags[6] = false;

				this.selectedIndex++;
				if (this.selectedIndex >= this.count) {
					this.selectedIndex = 0;
				}

				dirty = true;
			}

			// Handle pointer drag delta
			if (GameCanvas.pointerDown) {
				// The strip is centred on centerX, so its left edge is half the total length to
				// the left. The hit box is itemSize + 9 pixels tall.
				int hitX = this.centerX - this.itemSize * this.count / 2;
				if (GameCanvas.isPointerInRect(hitX, this.top, this.itemSize * this.count, this.itemSize + 9)) {

					// dragDelta is positive when the pointer moves left of where it was pressed,
					// which scrolls forward.
					this.dragDelta = GameCanvas.pressX - GameCanvas.pointerX;

					// The shift binds after the division. Example: 20 items of 30 on a 240-wide
					// screen give (600 / 240) << 1 = 4. A strip shorter than the screen gives 0
					// and leaves the delta unscaled.
					int mult = this.items.size() * this.itemSize / GameCanvas.screenWidth << 1;
					if (mult != 0) {
						this.dragDelta *= mult;
					}
				}
			}

			// Handle pointer release → choose item
			if (GameCanvas.pointerReleasedFlag) {
				int hitX = this.centerX - this.itemSize * this.count / 2;
				if (GameCanvas.isPointerInRect(hitX, this.top, this.itemSize * this.count, this.itemSize + 9)) {

					// Up to 30 pixels of overscroll are allowed past either end; tick later pulls
					// the target back.
					this.scrollTarget = this.scrollPos + this.dragDelta;

					if (this.scrollTarget < -30) {
						this.scrollTarget = -30;
					}

					if (this.scrollTarget > this.maxScroll + 30) {
						this.scrollTarget = this.maxScroll + 30;
					}

					// A tap with no drag marks the selection for recentring below.
					if (this.dragDelta == 0) {
						dirty = true;
					}

					// tapIndex converts the pointer x plus the scroll into a slot index counted
					// from the strip's left edge. The half-item and 10-pixel terms differ by
					// screen width and count parity. Example with maxScroll 0, centerX 120,
					// itemSize 30 and count 5: the left edge is 45, so pointerX 110 gives (0 + 110
					// - 45) / 30 = 2.
					int tapIndex;

					if (this.maxScroll > 0) {
						if (GameCanvas.screenWidth < 300) {
							if (this.count % 2 == 0) {
								tapIndex =
										(this.scrollTarget + GameCanvas.pointerX
												- (this.centerX - this.itemSize * this.count / 2)
												+ this.itemSize / 2) / this.itemSize;
							} else {
								tapIndex =
										(this.scrollTarget + GameCanvas.pointerX
												- (this.centerX - this.itemSize * this.count / 2)
												+ this.itemSize) / this.itemSize;
							}
						} else if (this.count % 2 == 0) {
							tapIndex =
									(this.scrollTarget + GameCanvas.pointerX
											- (this.centerX - this.itemSize * this.count / 2)
											+ this.itemSize / 2 + 10) / this.itemSize;
						} else {
							tapIndex =
									(this.scrollTarget + GameCanvas.pointerX
											- (this.centerX - this.itemSize * this.count / 2) + 10) / this.itemSize;
						}
					} else {
						tapIndex =
								(this.scrollTarget + GameCanvas.pointerX
										- (this.centerX - this.itemSize * this.count / 2)) / this.itemSize;
					}

					// Correction for higher screen widths
					if (GameCanvas.screenWidth > 300) {
						if (this.maxScroll > 20) {
							if (this.count <= 11) {
								tapIndex--;
							} else if (this.count <= 13) {
								tapIndex -= 2;
							} else if (this.count <= 15) {
								tapIndex -= 3;
							} else if (this.count <= 17) {
								tapIndex -= 4;
							} else if (this.count <= 19) {
								tapIndex -= 5;
							} else if (this.count <= 21) {
								tapIndex -= 6;
							} else if (this.count <= 23) {
								tapIndex -= 7;
							} else if (this.count <= 25) {
								tapIndex -= 8;
							} else if (this.count <= 27) {
								tapIndex -= 9;
							} else if (this.count <= 29) {
								tapIndex -= 10;
							} else if (this.count <= 31) {
								tapIndex -= 11;
							} else if (this.count <= 33) {
								tapIndex -= 12;
							} else if (this.count <= 35) {
								tapIndex -= 13;
							} else if (this.count <= 37) {
								tapIndex -= 14;
							} else if (this.count <= 39) {
								tapIndex -= 15;
							} else {
								tapIndex -= 16;
							}
						}
					} else {
						// Correction for smaller screens
						if (this.maxScroll > 0) {
							if (this.count < 10) {
								tapIndex--;
							} else if (this.count == 10) {
								tapIndex -= 2;
							} else if (this.count <= 12) {
								tapIndex -= 3;
							} else if (this.count <= 14) {
								tapIndex -= 4;
							} else if (this.count <= 16) {
								tapIndex -= 5;
							} else if (this.count <= 18) {
								tapIndex -= 6;
							} else if (this.count <= 20) {
								tapIndex -= 7;
							} else if (this.count <= 22) {
								tapIndex -= 8;
							} else if (this.count <= 24) {
								tapIndex -= 9;
							} else if (this.count <= 26) {
								tapIndex -= 10;
							} else if (this.count <= 28) {
								tapIndex -= 11;
							} else if (this.count <= 30) {
								tapIndex -= 12;
							} else if (this.count <= 32) {
								tapIndex -= 13;
							} else if (this.count <= 34) {
								tapIndex -= 14;
							} else if (this.count <= 36) {
								tapIndex -= 15;
							} else if (this.count <= 38) {
								tapIndex -= 16;
							} else if (this.count <= 40) {
								tapIndex -= 17;
							} else {
								tapIndex -= 18;
							}
						}
					}

					// Tap-to-select logic
					if (this.selectedIndex == tapIndex) {
						this.visible = false;
						this.open = false;

						((MenuButton) this.items.elementAt(this.selectedIndex)).action.execute();
					}

					this.selectedIndex = tapIndex;

					// A tap in the overscroll area can give an index outside the list, so it is
					// clamped to the first or last item.
					if (this.selectedIndex < 0) {
						this.selectedIndex = 0;
					}

					if (this.selectedIndex >= this.items.size()) {
						this.selectedIndex = this.items.size() - 1;
					}
				}
			}

			// Keep selected item centered
			if (dirty) {
				// Recentring happens only when the strip is wider than the screen. Example: index
				// 6, itemSize 30 and halfWidth 120 give 180 - 120 + 30 = 90, which is then clamped
				// to 0..maxScroll.
				if (this.count * this.itemSize > GameCanvas.screenWidth) {
					this.scrollTarget =
							this.selectedIndex * this.itemSize
									- GameCanvas.halfWidth
									+ this.itemSize;

					if (this.scrollTarget > this.maxScroll) {
						this.scrollTarget = this.maxScroll;
					}

					if (this.scrollTarget < 0) {
						this.scrollTarget = 0;
					}
				}
			}

		} else {
			// Vertical list mode
			boolean dirty = false;

			// Keyboard navigation
			if (GameCanvas.keyStateFlags[2]
					|| GameCanvas.keyStateFlags[4]) {

				// Either flag of each pair moves one row, and both flags are cleared so the other
				// one cannot repeat the step on the next frame.
				dirty = true;
				GameCanvas.keyStateFlags[2] = false;
				GameCanvas.keyStateFlags[4] = false;

				this.selectedIndex--;
				if (this.selectedIndex < 0) {
					this.selectedIndex = this.count - 1;
				}

			} else if (GameCanvas.keyStateFlags[8]
					|| GameCanvas.keyStateFlags[6]) {

				dirty = true;
				GameCanvas.keyStateFlags[8] = false;
				GameCanvas.keyStateFlags[6] = false;

				this.selectedIndex++;
				if (this.selectedIndex > this.count - 1) {
					this.selectedIndex = 0;
				}
			}

			// Touch input
			if (GameCanvas.isPointerInRect(
					this.centerX - 2,
					this.baseY - 7,
					this.itemSize + 4,
					this.listHeight + 15)) {

				// Drag start
				if (GameCanvas.pointerDown) {

					// The vertical drag is scaled by the list's content height over twice the
					// framed height. Example: 20 rows of 20 with listHeight 104 give 400 / 238 =
					// 1, so the delta is unchanged.
					this.dragDelta =
							GameCanvas.pressY - GameCanvas.pointerY;

					int mult =
							this.items.size() * BaseScreen.rowHeight /
									(this.listHeight + 15 << 1);

					if (mult != 0) {
						this.dragDelta *= mult;
					}
				}

				// Release → determine selected item
				if (GameCanvas.pointerReleasedFlag) {

					// Unlike the strip, the list allows no overscroll; the target is clamped to
					// 0..maxScrollV.
					this.scrollTargetV =
							this.scrollPosV + this.dragDelta;

					if (this.scrollTargetV < 0) {
						this.scrollTargetV = 0;
					}

					if (this.scrollTargetV > this.maxScrollV) {
						this.scrollTargetV = this.maxScrollV;
					}

					int baseTop = this.baseY;

					if (this.dragDelta == 0) {
						dirty = true;
					}

					// The row index comes from the pointer's offset below baseY plus the scroll.
					// Example: baseY 150, pointerY 175, scroll 20 and rowHeight 20 give 45 / 20 =
					// 2. A pointer in the 7-pixel margin above baseY truncates toward 0.
					int tapIndex =
							(this.scrollTargetV
									+ GameCanvas.pointerY
									- baseTop)
									/ BaseScreen.rowHeight;

					// Double tap to confirm selection
					if (this.selectedIndex == tapIndex
							&& this.dragDelta == 0) {

						// Only a tap with no drag on the row that is already selected confirms it.
						// visible is cleared here, and open is already false in this branch.
						this.visible = false;

						((MenuButton) this.items.elementAt(this.selectedIndex)).action.execute();
					}

					this.selectedIndex = tapIndex;

					if (this.selectedIndex < 0) {
						this.selectedIndex = 0;
					}

					if (this.selectedIndex >= this.items.size()) {
						this.selectedIndex = this.items.size() - 1;
					}
				}
			}

			// Keep selected row centered
			if (dirty) {

				// The selected row is kept two rows below the top of the view. Example: index 6
				// with rowHeight 20 gives 80, clamped to a maxScrollV of 60 when there are 8 rows.
				this.scrollTargetV =
						this.selectedIndex * BaseScreen.rowHeight
								- 2 * BaseScreen.rowHeight;

				if (this.scrollTargetV > this.maxScrollV) {
					this.scrollTargetV = this.maxScrollV;
				}

				if (this.scrollTargetV < 0) {
					this.scrollTargetV = 0;
				}

				// When the selection is on the first or last row, as it is after a wrap-around,
				// the list jumps there at once instead of easing across the whole list.
				if (this.selectedIndex == this.count - 1
						|| this.selectedIndex == 0) {

					this.scrollPosV = this.scrollTargetV;
				}
			}
		}

		// Confirm selection via key
		if (GameCanvas.keyStateFlags[5]
				|| GameCanvas.keyStateFlags[12]) {

			// Flags 5 and 12 run the selected action in either layout; this needs at least one
			// item. Flag 13 hides the popup without running any action.
			this.visible = false;
			GameCanvas.keyStateFlags[5] = false;
			GameCanvas.keyStateFlags[12] = false;

			((MenuButton) this.items.elementAt(this.selectedIndex)).action.execute();

		} else if (GameCanvas.keyStateFlags[13]) {

			this.visible = false;
			this.open = false;
			GameCanvas.keyStateFlags[13] = false;
		}

		// Bottom soft-key buttons
		if (GameCanvas.pointerReleasedFlag) {

			// Each of the first three BaseScreen.buttons gets a 40 by 22 hit box. Tapping any of
			// them hides the popup, and only the first two also run the selected action.
			for (int i = 0; i < 3; i++) {

				if (GameCanvas.isPointerInRect(
						BaseScreen.buttons[i].x,
						BaseScreen.buttons[i].y,
						40,
						22)) {

					this.visible = false;

					if (i < 2) {
						((MenuButton) this.items.elementAt(this.selectedIndex)).action.execute();
					}
				}
			}
		}
	}


	/**
	 * offsetX is applied first so that everything drawn before a translation reset slides with
	 * tick's animation.
	 */
	public final void paint(Graphics g) {
		g.translate(this.offsetX, 0);

		if (this.open) {
			// ===== HORIZONTAL MODE RENDERING =====

			g.translate(
					this.centerX - this.itemSize * this.count / 2,
					0
			);

			// When the strip is wider than the screen, it is shifted so that its start sits 8
			// pixels past the screen's left edge before scrollPos is subtracted.
			if (this.count * this.itemSize > GameCanvas.screenWidth) {
				g.translate(
						this.itemSize * this.count / 2
								- GameCanvas.halfWidth
								+ 8,
						0
				);
			}

			g.translate(-this.scrollPos, 0);

			MenuButton selectedItem =
					(MenuButton) this.items.elementAt(this.selectedIndex);

			// The selected item's text is drawn 20 pixels above the strip; it is left-anchored
			// only for index 0 and centred for every other index.
			TextUtil.drawText(
					g,
					selectedItem.text,
					this.selectedIndex * this.itemSize + 11,
					this.top - 20,
					16776960,   // Yellow
					0,
					this.selectedIndex == 0
							? 4     // LEFT
							: 1     // CENTER
			);

			// Only the items in this range are drawn; the loop treats its x as the first index and
			// its y as the end bound, exclusive.
			Cloud visibleRange =
					GameCanvas.visibleRange(
							this.scrollPos - 10,
							this.itemSize,
							this.count,
							1,
							20 + GameCanvas.screenWidth);

			for (int idx = visibleRange.x;
					idx < visibleRange.y;
					idx++) {

				int iconOffset = 0;

				// The selected icon is drawn highlightOffset, 10 pixels, higher than the others.
				if (idx == this.selectedIndex) {
					iconOffset = this.highlightOffset;
				}

				selectedItem =
						(MenuButton) this.items.elementAt(idx);

				selectedItem.drawLabel(
						g,
						idx * this.itemSize
								+ this.itemSize / 2,
						this.top
								+ 4
								+ this.itemSize / 2
								- iconOffset
				);
			}

			// Resetting to absolute coordinates also removes offsetX, so the soft-key labels stay
			// fixed while the strip slides.
			g.translate(-g.getTranslateX(), -g.getTranslateY());

			// Bottom-right: Cancel
			TextUtil.drawText(
					g,
					"Kh" + "\u00f4ng",
					GameCanvas.screenWidth - 5,
					GameCanvas.screenHeight - 18,
					16777215,   // White
					0,
					8           // RIGHT
			);

			// Bottom-center: Confirm
			TextUtil.drawText(
					g,
					"Ch" + "\u1ecdn",
					GameCanvas.halfWidth,
					GameCanvas.screenHeight - 17,
					16777215,
					0,
					1           // CENTER
			);

		} else {

			// ===== VERTICAL LIST RENDERING =====

			if (this.count != 0) {

				// The translation is reset, which discards offsetX, so the list never slides
				// sideways; its motion comes only from baseY.
				g.translate(-g.getTranslateX(), -g.getTranslateY());

				// Draw frame
				ChatBubble.drawFrame(
						g,
						this.centerX - 2,
						this.baseY - 7,
						this.itemSize + 4,
						this.listHeight + 15,
						0
				);

				g.translate(
						this.centerX + 3,
						this.baseY + 1
				);

				// The clip is set in translated coordinates, so rows scrolled outside the list
				// interior are cut off.
				g.setClip(
						0,
						0,
						this.itemSize - 4,
						this.listHeight - 2
				);

				g.translate(0, -this.scrollPosV);

				for (int i = 0; i < this.count; i++) {

					String itemLabel =
							((MenuButton) this.items.elementAt(i)).text;

					if (i == this.selectedIndex) {

						g.setColor(16777215);  // White highlight

						g.fillRect(
								-1,
								i * BaseScreen.rowHeight + 1,
								this.itemSize - 5,
								BaseScreen.rowHeight
						);
					}

					TextUtil.drawText(
							g,
							itemLabel,
							3,
							4 + i * BaseScreen.rowHeight,
							0
					);
				}

				// The full-screen clip is restored so the labels below the list are not clipped.
				g.translate(-g.getTranslateX(), -g.getTranslateY());
				g.setClip(
						0,
						0,
						GameCanvas.screenWidth,
						GameCanvas.screenHeight
				);

				TextUtil.drawText(
						g,
						"Kh" + "\u00f4ng",
						GameCanvas.screenWidth - 5,
						GameCanvas.screenHeight - 16,
						16777215,
						0,
						9
				);

				TextUtil.drawText(
						g,
						"Ch" + "\u1ecdn",
						15,
						GameCanvas.screenHeight - 15,
						16777215,
						0,
						5
				);
			}
		}
	}


	/**
	 * Example of the slide: an offsetX of 240 goes 120, 60, 30, 15, 7, 3, 1, 0, because an
	 * arithmetic right shift of a negative number rounds down.
	 */
	public final void tick() {

		// Animate open/close slide
		if (this.offsetX != 0) {
			this.offsetX += (-this.offsetX >> 1);
		}

		// A negative offset of -1 would stay at -1 forever, since 1 >> 1 is 0, so it is snapped to
		// 0.
		if (this.offsetX == -1) {
			this.offsetX = 0;
		}

		// Smooth scroll easing (horizontal)
		if (this.scrollPos != this.scrollTarget) {

			// This is a spring step. Acceleration is four times the distance, the position moves
			// by velocity / 16, and only the low four bits of velocity carry over. Example: a
			// distance of 100 moves 25 and leaves a velocity of 0; the remaining 75 then moves 18
			// and leaves 12.
			this.scrollAccel =
					(this.scrollTarget - this.scrollPos) << 2;

			this.scrollVel += this.scrollAccel;

			this.scrollPos += this.scrollVel >> 4;

			this.scrollVel &= 0xF;
		}

		// Smooth scroll easing (vertical)
		if (this.scrollPosV != this.scrollTargetV) {

			this.scrollAccelV =
					(this.scrollTargetV - this.scrollPosV) << 2;

			this.scrollVelV += this.scrollAccelV;

			this.scrollPosV += this.scrollVelV >> 4;

			this.scrollVelV &= 0xF;
		}

		// In strip mode, once an overscroll has nearly eased back, the target is reset to the
		// nearest real end, 0 or maxScroll.
		if (this.open) {

			// Clamp near start
			if (Math.abs(this.scrollTarget - this.scrollPos) < 15
					&& this.scrollPos < 0) {

				this.scrollTarget = 0;
			}

			// Clamp near end
			if (Math.abs(this.scrollTarget - this.scrollPos) < 10
					&& this.scrollPos > this.maxScroll) {

				this.scrollTarget = this.maxScroll;
			}
		}

		// Slide popup into place
		if (this.baseY > this.top) {

			int slideOut = (this.baseY - this.top) >> 2;

			if (slideOut <= 0) {
				slideOut = 1;
			}

			this.baseY -= slideOut;
		} else {
			this.baseY = this.top;
		}
	}
}
