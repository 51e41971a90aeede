/*
 * Runnable that appends 投屏中... to the prepare view's status list; ParseUrlCallback posts it 1500
 * ms into a cast, after the hint line.
 */
package cc.fenvatec.ui.video.ui;

class CastingNotifier implements Runnable {
    final PlayerActivityJavaPip activity;

    CastingNotifier(PlayerActivityJavaPip playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public void run() {
        activity.prepareView.getmAdapter().addData("投屏中...");
    }
}
