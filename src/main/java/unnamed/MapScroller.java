/*
 * Moves a selection index through a grid of cells and scrolls the view to follow it. setup derives
 * rows, columns and scroll limits and must run before update, which handles keys, taps and drags
 * each frame and reports the index through setTimer on the current scene. The static scrollX and
 * targetX are vertical offsets bounded by maxScrollY, scrollY and targetY are horizontal, and all
 * instances share them.
 */
package unnamed;

import main.GameCanvas;

public final class MapScroller
{
  public int pageX;
  public int pageY;
  public int maxScrollY;
  private int contentHeight;
  private int contentWidth;
  private int viewHeight;
  private int viewWidth;
  private int columns;
  private int rows;
  private int cellWidth;
  private int cellHeight;
  private int left;
  private int top;
  private int itemCount;
  private int index;
  public int cellGapX;
  public int cellGapY;
  public int maxScrollX;
  public static int scrollX;
  public static int targetX;
  public static int scrollY;
  public static int targetY;
  public boolean enabled = false;
  private boolean moved;
  private int dragDeltaX = 0;
  private int dragDeltaY = 0;

  // The first argument is ignored; the left edge is fixed at 20.
  public final void setup(int x, int top, int cellWidth, int cellHeight, int contentWidth, int contentHeight, int viewWidth, int viewHeight, int itemCount)
  {
    this.left = 20;
    this.top = top;

    // Integer division drops partial rows: a contentHeight of 250 with a cellHeight of 40 gives 6
    // rows. contentWidth must be at least cellWidth, because update divides by columns.
    this.rows = (contentHeight / cellHeight);
    this.columns = (contentWidth / cellWidth);

    this.itemCount = itemCount;

    this.cellWidth = cellWidth;
    this.cellHeight = cellHeight;
    this.contentHeight = contentHeight;
    this.contentWidth = contentWidth;
    this.viewHeight = viewHeight;
    this.viewWidth = viewWidth;

    this.index = 0;

    targetX = (scrollX = 0);
    // The vertical limit keeps a 5-pixel margin: 250 of content in a 200 view gives 55.
    this.maxScrollY = (contentHeight - this.viewHeight + 5);
    if (this.maxScrollY < 0) this.maxScrollY = 0;

    targetY = (scrollY = 0);
    this.maxScrollX = (contentWidth - this.viewWidth);
    if (this.maxScrollX < 0) this.maxScrollX = 0;

    this.enabled = true;
  }

  public final void reset()
  {
    this.enabled = false;
    System.gc();
  }

  public final void update()
  {
    if ((GameCanvas.choicePopup.visible) || (GameCanvas.overlayScene != null)) {
      return;
    }

    this.moved = false;

    // Keys 8 and 2 move one row down or up, and keys 6 and 4 move one cell; only one key is
    // handled per frame. With 3 columns and 10 items, down from 8 wraps to 0 and up from 1 wraps
    // to 9.
    if (GameCanvas.keyStateFlags[8]) {
      this.index += this.columns;
      if (this.index >= this.itemCount)
        this.index = 0;
      this.moved = true;
      GameCanvas.currentScene.setTimer(this.index);
      GameCanvas.keyStateFlags[8] = false;
    } else if (GameCanvas.keyStateFlags[2]) {
      this.index -= this.columns;
      if (this.index < 0)
        this.index = (this.itemCount - 1);
      this.moved = true;
      GameCanvas.currentScene.setTimer(this.index);
      GameCanvas.keyStateFlags[2] = false;
    } else if (GameCanvas.keyStateFlags[6]) {
      this.index += 1;
      if (this.index >= this.itemCount)
        this.index = 0;
      this.moved = true;
      GameCanvas.currentScene.setTimer(this.index);
      GameCanvas.keyStateFlags[6] = false;
    } else if (GameCanvas.keyStateFlags[4]) {
      this.index -= 1;
      if (this.index < 0)
        this.index = (this.itemCount - 1);
      this.moved = true;
      GameCanvas.currentScene.setTimer(this.index);
      GameCanvas.keyStateFlags[4] = false;
    }

    if ((GameCanvas.canvas.hasPointerEvents()) && (GameCanvas.isPointerInRect(this.left, this.top, this.contentWidth, this.viewHeight)))
    {
      if (GameCanvas.pointerDown) {
        this.dragDeltaX = (GameCanvas.pressY - GameCanvas.pointerY);

        // Vertical drags are scaled by twice the content-to-view ratio, so 600 over 200 gives 6.
        // Content shorter than the view gives 0 and leaves the drag unscaled.
        int scale = this.contentHeight / this.viewHeight << 1;
        if (scale != 0) {
          this.dragDeltaX *= scale;
        }
        this.dragDeltaY = (GameCanvas.pressX - GameCanvas.pointerX);
      }

      if (GameCanvas.pointerReleasedFlag) {
        targetX = (scrollX + this.dragDeltaX);
        // Targets may overshoot each limit by rows pixels.
        if (targetX < -this.rows) targetX = -this.rows;
        if (targetX > this.maxScrollY + this.rows) targetX = this.maxScrollY + this.rows;

        targetY = (scrollY + this.dragDeltaY);
        if (targetY < -this.rows) targetY = -this.rows;
        if (targetY > this.maxScrollX + this.rows) targetY = this.maxScrollX + this.rows;
        // Adding the scroll target finds the row under the pointer in content coordinates.
        int row = (targetX + GameCanvas.pointerY - this.top) / this.cellHeight;
        // Only a tap, with under 10 pixels of vertical drag, recenters the view below; the index
        // changes either way.
        if (Math.abs(this.dragDeltaX) < 10)
          this.moved = true;
        this.index = (row * this.columns);
        if (this.columns > 1)
          this.index += (targetY + GameCanvas.pointerX - this.left) / this.cellWidth;

        if (this.index < 0) this.index = 0;
        // Clamped to the full grid of rows times columns.
        if (this.index >= this.rows * this.columns) this.index = (this.rows * this.columns - 1);
        GameCanvas.currentScene.setTimer(this.index);
      }
    }

    if (this.moved)
    {
      // Centers the selected row. Index 7 with 3 columns is row 2, and with cellHeight 40 and
      // viewHeight 200 the target is -20, which is clamped to 0.
      targetX = (this.index / this.columns * this.cellHeight - this.viewHeight / 2);

      if (targetX < 0) targetX = 0;
      if (targetX > this.maxScrollY) targetX = this.maxScrollY;

      // For row 0, or past the last row, scrollX is set to the target at once.
      if ((this.index / this.columns > this.rows - 1) || (this.index / this.columns == 0)) {
        scrollX = targetX;
      }

      targetY = (this.index % this.columns * this.cellWidth - this.viewWidth / 2);

      if (targetY < 0) targetY = 0;
      if (targetY > this.maxScrollX) targetY = this.maxScrollX;

      // In column 0, scrollY is set to the target at once.
      if ((this.index % this.columns > this.columns - 1) || (this.index % this.columns == 0))
        scrollY = targetY;
    }
  }
}
