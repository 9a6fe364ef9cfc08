/*
 * Timer task that ticks every plot of the owning FarmScreen each time it fires, and does nothing
 * while plots is null.
 */
package unnamed;

import java.util.TimerTask;

final class RepaintTask extends TimerTask {
    private final FarmScreen owner;

    RepaintTask(FarmScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (this.owner.plots != null) {
            for (int index = 0; index < this.owner.plots.length; ++index) {
                this.owner.plots[index].update();
            }
        }

    }
}
