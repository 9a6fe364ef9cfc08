/*
 * "Cho ăn" / "Thu hoạch" in the pet list: sends the selected pet's type and key.
 */
package unnamed;

final class PetCareAction implements Action {
   private final boolean harvest;

   PetCareAction(PetMenuAction owner, boolean harvest) {
      this.harvest = harvest;
   }

   public final void execute() {
      PetStock pet = (PetStock)FishListScene.getInstance().getSelectedItem();
      if (this.harvest) {
         NetworkSender.getInstance().sendCollectPet(pet.id, pet.lastTime);
      } else {
         NetworkSender.getInstance().sendFeedPet(pet.id, pet.lastTime);
      }
   }
}
