/*
 * Runnable that appends the 如投屏失败，请断开后重新连接... hint to the prepare view's status list;
 * ParseUrlCallback posts it 1000 ms into a cast.
 */
package cc.fenvatec.ui.video.ui;

class CastFailedNotifier implements Runnable {
    final PlayerActivityJavaPip activity;

    CastFailedNotifier(PlayerActivityJavaPip playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public void run() {
        activity.prepareView.getmAdapter().addData("如投屏失败，请断开后重新连接...");
    }
}
