/*
 * Error path of the episode parse request. Whatever code and message arrive, an existing video
 * view is given the fixed string that every parse fallback uses and is started. Unlike
 * ParseUrlCallback, there is no requestIndex check.
 */
package cc.fenvatec.ui.video.ui;

import com.uex.robot.core.net.callback.OnErrorCallback;

class FallbackErrorCallback implements OnErrorCallback {
    final PlayerActivityJavaPip activity;

    FallbackErrorCallback(PlayerActivityJavaPip playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public void onError(int code, String message) {
        if (activity.mVideoView != null) {
            activity.mVideoView.setUrl("21312sadsasdfsd");
            activity.mVideoView.start();
        }
    }
}
