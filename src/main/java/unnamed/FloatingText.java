/*
 * Text effect that rises and expires. init places it and sets its text and color, each update
 * lifts it 2 pixels and clears alive once the inherited timer passes 20, and paint draws it only
 * while it is alive.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class FloatingText extends SceneEffect
{
  private int color;
  private String text;
  private int frames;

  /**
   * The last argument is not used.
   */
  public final void init(String text, int x, int y, int color, int ignored)
  {
    super.setPosition(x, y);
    this.text = text;
    this.frames = 0;
    this.color = color;
  }

  public final void show(String text, int x, int y, int color, int ignored)
  {
    init(text, x, y, color, ignored);
  }

  public final void paint(Graphics g)
  {
    if (this.alive)
      TextUtil.drawText(g, this.text, this.position.x, this.position.y, this.color, this.frames, 2);
  }

  public final void update()
  {
    if (this.alive)
    {
      this.position.y -= 2;
      this.timer += 1;

      if (this.timer > 20)
        this.alive = false;
    }
  }
}
