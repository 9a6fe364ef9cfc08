/*
 * Holds encoded image bytes, which loadImage decodes into image; image is left unchanged when data
 * is null.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class SpriteFrame
{
  public short id;
  public short version;
  public byte[] data;
  public Image image;

  public final void loadImage()
  {
    if (this.data != null)
      this.image = Image.createImage(this.data, 0, this.data.length);
  }
}
