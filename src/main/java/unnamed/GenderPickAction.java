package unnamed;

import java.util.Vector;

import main.GameCanvas;

/** Gender selection */
final class GenderPickAction implements Action {
    private final Market owner;

    /** Constructs a new object */
    GenderPickAction(Market owner) {
        this.owner = owner;
    }

    /** This is called to run the action */
    public final void execute() {
        // display the choice
        Vector cmds = new Vector();
        cmds.addElement(new MenuButton("Nam", new FilterMaleAction(this)));
        cmds.addElement(new MenuButton("Nữ", new FilterFemaleAction(this)));
        GameCanvas.choicePopup.showMenu(cmds, 1);
    }

    static Market getOwner(GenderPickAction action) {
        return action.owner;
    }
}
