/*
 * Base for list entries that draw themselves. Two items are equal when they share a runtime class
 * and id.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class ListItem {
   public String name = "";
   public String label = "";
   public int id;

   public abstract void drawItem(Graphics graphics, int x, int y);

   public abstract void drawFrame(Graphics graphics, int x, int y, int w, int h);

   public void tick() {
   }

   public void update() {
   }

   public boolean equals(Object other) {
      if(other == null) {
         return false;
      } else if(this.getClass() != other.getClass()) {
         return false;
      } else {
         ListItem item = (ListItem)other;
         return this.id != item.id?false: true;
      }
   }

   /**
    * The constant hash stays consistent with equals, since equal items always get 7.
    */
   public int hashCode() {
      return 7;
   }

   public final void setIndex(int index) {
      // Example: index 0 and name Rose give the label "1. Rose".
      this.label = new StringBuffer().append(index+1).append(". ").append(this.name).toString();
   }
}
