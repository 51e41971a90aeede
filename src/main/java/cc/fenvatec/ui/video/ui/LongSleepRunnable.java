/*
 * Blocks the thread that runs it in one sleep of 50,000,000 ms, about 13.9 hours, and prints the
 * stack trace if interrupted.
 */
package cc.fenvatec.ui.video.ui;

class LongSleepRunnable implements Runnable {
    LongSleepRunnable(PlayerActivityJavaPip playerActivity) {
    }

    @Override
    public void run() {
        try {
            Thread.sleep(50000000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
