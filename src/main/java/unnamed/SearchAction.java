/*
 * Reads the market search form (a name, two optional numbers and a gender choice), then sends the
 * search and closes the market, unless the name is the player's own.
 */
package unnamed;

import main.GameCanvas;
import main.NongTraiHoangCungMidlet;

final class SearchAction implements Action {
   private final Market owner;

   SearchAction(Market owner) {
      this.owner = owner;
   }

   public final void execute() {
      String text = Market.getFilterItems(this.owner)[1].getText().trim();
      int first = 0;
      // An empty field means 0. Other text goes to Integer.parseInt, which throws
      // NumberFormatException when it is not a whole number.
      if(text.compareTo("") != 0) {
         first = Integer.parseInt(text);
      }

      text = Market.getFilterItems(this.owner)[2].getText().trim();
      int second = 0;
      if(text.compareTo("") != 0) {
         second = Integer.parseInt(text);
      }

      text = Market.getFilterItems(this.owner)[3].getText();
      boolean male = text.compareTo("Nam") == 0;
      text = Market.getFilterItems(this.owner)[0].getText().toLowerCase();
      // The own-name check ignores case, but the untrimmed original text is what gets sent.
      if(text.compareTo(NongTraiHoangCungMidlet.m_myPlayerInfo.name.toLowerCase()) == 0) {
         GameCanvas.showMessage("Tên tìm kiếm không hợp lệ");
      } else {
         NetworkSender.getInstance().sendSearch(this.owner.searchType, Market.getFilterItems(this.owner)[0].getText(), first, second, male?1:0);
         this.owner.exit();
      }
   }
}
