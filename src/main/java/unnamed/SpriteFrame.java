package unnamed;

import javax.microedition.lcdui.Image;

public final class SpriteFrame
{
  public short offsetX;
  public short offsetY;
  public byte[] imageData;
  public Image image;

  public final void loadImage()
  {
    if (this.imageData != null)
      this.image = Image.createImage(this.imageData, 0, this.imageData.length);
  }
}
