package unnamed;

import main.NongTraiHoangCungMidlet;

import support.Host;

/** Starts the game once per JVM, with farm.jad's properties, as the host would. */
final class Game {
    static synchronized NongTraiHoangCungMidlet start() throws Exception {
        if (NongTraiHoangCungMidlet.instance == null) {
            Host.init();
            new NongTraiHoangCungMidlet().startApp();
        }
        return NongTraiHoangCungMidlet.instance;
    }
}
