package messageHandler;

import unnamed.NetworkSender;

final class DelayedExitTask implements Runnable {
    DelayedExitTask() {
    }

    public final void run() {
        try {
            Thread.sleep(5000L);
            NetworkSender.getInstance().sendEmptyCodeEightyEight();
        } catch (InterruptedException e) {
        }
    }
}
