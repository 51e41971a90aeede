/*
 * Failure path of the episode parse request, doing what FallbackErrorCallback does: when the video
 * view exists, it sets the shared fixed fallback string and starts it, with no requestIndex check.
 */
package cc.fenvatec.ui.video.ui;

import com.uex.robot.core.net.callback.OnFailureCallback;

class FallbackFailureCallback implements OnFailureCallback {
    final PlayerActivityJavaPip activity;

    FallbackFailureCallback(PlayerActivityJavaPip playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public void onFailure() {
        if (activity.mVideoView != null) {
            activity.mVideoView.setUrl("21312sadsasdfsd");
            activity.mVideoView.start();
        }
    }
}
